/*
 * Recommendation record holding the scheme name, patient phone, disease, claim status, creation
 * time and the recommended products. Its Parcel form writes the six fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. A field added to one side but not the
 * other shifts every later read.
 */
package com.app.shiheng.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐记录（护肤方案）；SkincareDetailsActivity 以 getParcelableExtra 读取，故实现 Parcelable。
 * drugList 的元素是 Serializable 的 CosmeceuticalDrugBean，以 writeList/readList 传递。
 */
public class RecommendBuyBean implements Parcelable {
    private String name;            //方案名
    private String phone;           //患者手机号
    private String diseaseName;
    /**
     * An int, so compare it with 0, 1 or 2; nothing here rejects other values.
     */
    private int status;             //0未领取 1已领取 2已过期
    private long createAt;
    private List<CosmeceuticalDrugBean> drugList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public List<CosmeceuticalDrugBean> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<CosmeceuticalDrugBean> drugList) {
        this.drugList = drugList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.diseaseName);
        dest.writeInt(this.status);
        dest.writeLong(this.createAt);
        // Each element is written with Java serialization because CosmeceuticalDrugBean is
        // Serializable; a null list is written as size -1.
        dest.writeList(this.drugList);
    }

    public RecommendBuyBean() {
    }

    protected RecommendBuyBean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.diseaseName = in.readString();
        this.status = in.readInt();
        this.createAt = in.readLong();
        // readList fills an existing list, so the list must be created first; a list written as
        // null therefore comes back empty, not null.
        this.drugList = new ArrayList<CosmeceuticalDrugBean>();
        // The class loader lets the elements' class be resolved when they are read back.
        in.readList(this.drugList, CosmeceuticalDrugBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecommendBuyBean> CREATOR = new Parcelable.Creator<RecommendBuyBean>() {
        @Override
        public RecommendBuyBean createFromParcel(Parcel source) {
            return new RecommendBuyBean(source);
        }

        @Override
        public RecommendBuyBean[] newArray(int size) {
            return new RecommendBuyBean[size];
        }
    };
}
