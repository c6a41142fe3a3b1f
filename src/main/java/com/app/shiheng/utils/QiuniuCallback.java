/*
 * Receives the string one of the QiniuUtil uploads pulled from the server reply.
 */
package com.app.shiheng.utils;

public interface QiuniuCallback {
    void imageCallBack(String imgUrl);
}
