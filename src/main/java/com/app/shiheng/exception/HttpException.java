package com.app.shiheng.exception;

/**
 * A failed server reply: the business code (or HTTP status) with its message. Unknown empty
 * messages get the text ApiException maps for the code.
 */
public class HttpException extends ApiException {

    public HttpException(int code, String message) {
        super(code, message);
    }

    public int code() {
        return getCode();
    }

    public String message() {
        return getMessage();
    }
}
