/*
 * Unchecked exception holding a numeric error code and a readable message; when no message is
 * supplied, a fixed Chinese text is chosen from the code, covering app-specific codes and HTTP
 * statuses.
 */
package com.app.shiheng.exception;

/**
 * Http错误异常封装类
 */
public class ApiException extends RuntimeException {

    /**
     * Kept apart from the message so callers can branch on the numeric code via getCode.
     */
    private int code;

    public ApiException(int code, String message) {
        super(getErrorMessage(code, message));
        this.code = code;
    }

    public ApiException(int code) {
        super(getErrorMessage(code, null));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only a null or empty message is replaced; any non-empty message is returned as given,
     * whatever the code.
     */
    private static String getErrorMessage(int code, String message) {
        if (message == null || message.length() <= 0) {
            switch (code) {
                case 210101:
                    message = "当前已是最新版本";
                    break;
                case 310101:
                    message = "医生不存在,请先绑定医生信息";
                    break;
                case 310202:
                    message = "医生信息已存在";
                    break;
                case 100001:
                    message = "登录失败";
                    break;
                case 340101:
                    message = "没有绑定银行卡";
                    break;
                case 340401:
                    message = "余额不足";
                    break;
                //============http error code======================
                case 400:
                    message = "请求服务器失败，参数错误";
                    break;
                case 401:
                    message = "用户未授权，请先登录";
                    break;
                case 403:
                    message = "请求被拒绝，权限不足";
                    break;
                case 404:
                    message = "请求服务器失败，找不到资源";
                    break;
                case 500:
                    message = "服务器错误";
                    break;
                case 601:
                    message = "请求过于频繁，请稍后再试";
                    break;
                case 700:
                    message = "请求服务器失败，错误码：" + code;
                    break;
                // Unknown codes get the generic text with the code appended only when the message
                // was null, e.g. code 999 gives "请求服务器失败，错误码：999", while an empty message stays
                // empty.
                default:
                    if (message == null) {
                        message = "请求服务器失败，错误码：" + code;
                    }
            }
        }
        return message;
    }
}
