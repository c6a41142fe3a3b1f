/*
 * Wraps a reply's data and code, where only code 1 means success. getHint falls back to msg when
 * hint is null or empty.
 */
package com.app.shiheng.data.model;

public class HttpResp<T> {
    public int code;
    public T data;
    public String msg;
    public String hint;

    public String getHint() {
        if (hint != null && hint.length() > 0) {
            return hint;
        }
        return msg;
    }

    public boolean isSuccessful() {
        return code == 1;
    }
}
