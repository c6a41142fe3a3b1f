/*
 * Pairs a quick-reply id with its current view count. The only constructor requires both values,
 * so the class has no no-argument constructor.
 */
package com.app.shiheng.data.model.message;

public class QuickSortBean {
    private long answerId;      //快捷回复id
    private int sort;           //当前浏览次数

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public QuickSortBean(long answerId, int sort) {
        this.answerId = answerId;
        this.sort = sort;
    }
}
