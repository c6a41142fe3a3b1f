/*
 * Checks the failure's type in a fixed order and returns the first match. The app's HttpException
 * keeps its own message; a Retrofit HttpException is turned into one from its status code. Network
 * and parse failures get fixed texts, and anything else, null included, gets the generic text.
 */
package com.app.shiheng;

import com.app.shiheng.exception.HttpException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns any failure of a request into the text shown to the user.
 */
public class AppException {

    public static String getExceptionMessage(Throwable e) {
        if (e instanceof HttpException) {
            return ((HttpException) e).message();
        }
        if (e instanceof retrofit2.HttpException) {
            return new HttpException(((retrofit2.HttpException) e).code(), null).message();
        }
        // Must come before the IOException check: timeouts, refused connections and unknown hosts
        // are all IOExceptions and would otherwise get the general network text.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后再试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        if (e instanceof IOException) {
            return "网络异常，请稍后再试";
        }
        return "未知错误";
    }
}
