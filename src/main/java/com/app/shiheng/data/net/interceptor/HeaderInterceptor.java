/*
 * Adds a fixed set of headers, given once at construction, to every request passing through the
 * OkHttp chain.
 */
package com.app.shiheng.data.net.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 添加头部信息拦截器
 */
public class HeaderInterceptor implements Interceptor {

    private Map<String, String> mHeader;

    /**
     * 构造时，将header传进来
     */
    public HeaderInterceptor(Map<String, String> header) {
        mHeader = header;
    }

    /**
     * 重写intercept接口，将头部注入到header中
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (String k : mHeader.keySet()) {
            // addHeader appends, so a name already on the request ends up with both values rather
            // than being replaced.
            builder.addHeader(k, mHeader.get(k));
        }
        return chain.proceed(builder.build());
    }
}
