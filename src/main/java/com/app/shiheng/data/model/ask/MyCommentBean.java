/*
 * One of the user's replies, holding its own text, time and like count plus the whole
 * FriendCircleBean it answers.
 */
package com.app.shiheng.data.model.ask;

/**
 * 我的回复：回复内容及所回复的文章。
 */
public class MyCommentBean {
    private String content;
    private long publishTime;
    /**
     * Counts likes on this reply, kept apart from article.getSupportCount(), which counts likes on
     * the article.
     */
    private int supportCount;
    /**
     * Null when never set, so check it before reading the article's fields.
     */
    private FriendCircleBean article;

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

    public FriendCircleBean getArticle() {
        return article;
    }

    public void setArticle(FriendCircleBean article) {
        this.article = article;
    }
}
