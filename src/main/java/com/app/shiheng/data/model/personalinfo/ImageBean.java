/*
 * Holds one image reference: a URI string plus an int type code. It is Serializable, and a new
 * instance starts with a null URI and type 0.
 */
package com.app.shiheng.data.model.personalinfo;

import java.io.Serializable;

public class ImageBean implements Serializable {


    /**
     * uri
     */
    private String certificateUri;
    /**
     * 类型
     */
    private int type;

    public String getCertificateUri() {
        return certificateUri;
    }

    public void setCertificateUri(String certificateUri) {
        this.certificateUri = certificateUri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
