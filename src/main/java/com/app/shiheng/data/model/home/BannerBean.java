/*
 * Home carousel item holding an image address plus a command and its parameters, with no logic.
 */
package com.app.shiheng.data.model.home;

/**
 * 首页轮播图：cmd 决定点击后的跳转，param 为跳转参数。
 */
public class BannerBean {
    private String imageURL;
    private String cmd;
    private ParamBean param;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * One parameter type serves every command, so it holds the union of fields any target may
     * read: title and url, an id, and two status ints. Fields the payload does not carry stay null
     * or 0, so a reader must not take 0 as a real id or status.
     */
    public static class ParamBean {
        private String title;
        private String url;
        private long id;
        private int diagnosisStatus;
        private int status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getDiagnosisStatus() {
            return diagnosisStatus;
        }

        public void setDiagnosisStatus(int diagnosisStatus) {
            this.diagnosisStatus = diagnosisStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
