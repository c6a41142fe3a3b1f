/*
 * Stand-in for the iFlytek MSC SDK (not served from a registry): one recognition result.
 */
package com.iflytek.cloud;

/**
 * The result text in the format set by the "result_type" parameter (JSON here).
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
