package com.app.shiheng.rx;

import com.app.shiheng.data.model.HttpResp;
import com.app.shiheng.exception.HttpException;

import rx.functions.Func1;

/**
 * Unwraps a server reply: the data of a successful one, else an HttpException with its code and
 * hint.
 */
public class HttpRespFunc<T> implements Func1<HttpResp<T>, T> {

    @Override
    public T call(HttpResp<T> httpResp) {
        if (!httpResp.isSuccessful()) {
            throw new HttpException(httpResp.code, httpResp.getHint());
        }
        return httpResp.data;
    }
}
