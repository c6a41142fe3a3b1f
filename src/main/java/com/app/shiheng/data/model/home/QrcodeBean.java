/*
 * Raw envelope of the QR code call, holding an int status and a nested DataBean whose only field
 * is the image url.
 */
package com.app.shiheng.data.model.home;

/**
 * 二维码接口的原始返回：code 为 1 时 data.url 为二维码图片地址。
 */
public class QrcodeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null until set, so check it before calling getUrl().
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
