/*
 * Comment on an article, holding its text, publish time, like count and like flag, plus a nested
 * author record. Only getters and setters exist, so values change only when a caller sets them.
 */
package com.app.shiheng.data.model.ask;

/**
 * 文章评论。
 */
public class CommentBean {
    private String id;
    private String content;
    private long publishTime;
    private int supportCount;
    /**
     * Flag and count are separate fields: flipping isSupport does not touch supportCount, so a
     * caller toggling a like must update both, e.g. true with 4 becomes false with 3.
     */
    private boolean isSupport;
    private AuthorBean author;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    /**
     * Named isIsSupport because the boolean field itself is called isSupport and the getter adds
     * the usual is prefix.
     */
    public boolean isIsSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    /**
     * Author data nested in each comment. It is a distinct type from FriendCircleBean.AuthorBean
     * even though the fields are identical, so one cannot be assigned to the other without
     * copying.
     */
    public static class AuthorBean {
        private String doctorId;
        private String name;
        private String figureURL;
        /**
         * Job title and hospital are stored whatever isDoctor holds; nothing here ties them to it.
         */
        private boolean isDoctor;
        private String doctorJobTitle;
        private String doctorHospital;

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFigureURL() {
            return figureURL;
        }

        public void setFigureURL(String figureURL) {
            this.figureURL = figureURL;
        }

        public boolean isIsDoctor() {
            return isDoctor;
        }

        public void setIsDoctor(boolean isDoctor) {
            this.isDoctor = isDoctor;
        }

        public String getDoctorJobTitle() {
            return doctorJobTitle;
        }

        public void setDoctorJobTitle(String doctorJobTitle) {
            this.doctorJobTitle = doctorJobTitle;
        }

        public String getDoctorHospital() {
            return doctorHospital;
        }

        public void setDoctorHospital(String doctorHospital) {
            this.doctorHospital = doctorHospital;
        }
    }
}
