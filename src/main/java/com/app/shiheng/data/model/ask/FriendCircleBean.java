/*
 * Article in a doctor or doctor-patient circle, holding its text, images, counts and like flag, a
 * nested author and the circle it belongs to. MyCommentBean also embeds it as the article being
 * answered. No method derives anything, so counts and flags are only what was last set.
 */
package com.app.shiheng.data.model.ask;

import java.util.ArrayList;

/**
 * 医生圈/医患圈的文章。
 */
public class FriendCircleBean {
    private String id;
    private String title;
    private String content;
    private long publishTime;
    /**
     * The getter returns this same list object, so adding to or removing from it changes the bean;
     * it is null until set.
     */
    private ArrayList<String> images;
    /**
     * A stored count only; it is not computed from any comment list and does not change when
     * comments are added elsewhere.
     */
    private int commentCount;
    private int supportCount;
    /**
     * Independent of supportCount, so a caller changing one must adjust the other, e.g. false with
     * 0 becomes true with 1.
     */
    private boolean isSupport;
    private AuthorBean author;
    private CircleBean circle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    /**
     * The getter is named isIsSupport because the field is already called isSupport.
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

    public CircleBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }

    /**
     * Has the same fields as CommentBean.AuthorBean but is a separate nested type, so values must
     * be copied field by field to move between them.
     */
    public static class AuthorBean {
        private String doctorId;
        private String name;
        private String figureURL;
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

    /**
     * Carries only the circle name, and the field stays null until one is set.
     */
    public static class CircleBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
