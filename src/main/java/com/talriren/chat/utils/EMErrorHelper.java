package com.talriren.chat.utils;

/**
 * Turns a Hyphenate error code (com.hyphenate.EMError) into a text for the user.
 */
public final class EMErrorHelper {

    private static final int GENERAL_ERROR = 1;
    private static final int NETWORK_ERROR = 2;
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;
    private static final int USER_NOT_LOGIN = 201;
    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final int FILE_NOT_FOUND = 400;

    private EMErrorHelper() {
    }

    /**
     * The text for the code, or null for a code without one.
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case GENERAL_ERROR:
                return "消息发送失败，请重试";
            case NETWORK_ERROR:
                return "网络连接不可用，请检查网络后重试";
            case INVALID_USER_NAME:
                return "聊天账号无效，请重新登录";
            case INVALID_PASSWORD:
                return "聊天密码无效，请重新登录";
            case USER_NOT_LOGIN:
                return "尚未登录聊天服务器，消息发送失败";
            case USER_AUTHENTICATION_FAILED:
                return "聊天账号验证失败，请重新登录";
            case FILE_NOT_FOUND:
                return "文件不存在，消息发送失败";
            default:
                return null;
        }
    }
}
