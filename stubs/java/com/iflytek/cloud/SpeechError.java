/*
 * Stand-in for the iFlytek MSC SDK (not served from a registry): the error that ends a session.
 */
package com.iflytek.cloud;

/**
 * An error code with its description.
 */
public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }
}
