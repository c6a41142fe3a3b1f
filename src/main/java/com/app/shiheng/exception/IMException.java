/*
 * Unchecked exception with a message and optional integer code; the message-only constructor
 * leaves the code at 0.
 */
package com.app.shiheng.exception;

public class IMException extends RuntimeException {
    private int code;

    public IMException(int code, String message) {
        this(message);
        this.code = code;
    }

    public IMException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }
}
