/*
 * Skin-care scheme nested under CosmeceuticalGroupBean.scheme, holding class fields, two text
 * fields, a link and its product list. Unlike its products, this class is neither Serializable nor
 * Parcelable, so it cannot go into an Intent extra as it is.
 */
package com.app.shiheng.data.model.home;

import java.util.List;

/**
 * 护肤方案，drugs 为方案中的药妆。
 */
public class SkinCareSchemeBean {
    private long classId;
    private String className;
    private String content;
    private String useStr;
    private String url;
    /**
     * The getter hands back this same list, so changing it changes the scheme; it is null until
     * set.
     */
    private List<CosmeceuticalDrugBean> drugs;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUseStr() {
        return useStr;
    }

    public void setUseStr(String useStr) {
        this.useStr = useStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<CosmeceuticalDrugBean> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<CosmeceuticalDrugBean> drugs) {
        this.drugs = drugs;
    }
}
