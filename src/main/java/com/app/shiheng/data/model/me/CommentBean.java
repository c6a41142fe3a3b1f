/*
 * Holds two int values, isCanBuy and stock; each is 0 until set and is read and written through a
 * plain getter and setter.
 */
package com.app.shiheng.data.model.me;

public class CommentBean {
    private int isCanBuy;
    private int stock;

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
