package com.app.shiheng.data.net;

import com.app.shiheng.data.net.converter.GsonConverterFactory;
import com.app.shiheng.data.net.interceptor.CommonParamInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Holds one lazily built ServerAPI shared by every caller in the process.
 */
public class RequestClient {

    /**
     * volatile so a thread passing the unlocked null check never sees a partly constructed proxy.
     */
    private static volatile ServerAPI sServerAPI;

    private static final long CONNECT_TIME_OUT_SECONDS = 25;
    private static final long READ_TIME_OUT_SECONDS = 25;
    private static final long WRITE_TIME_OUT_SECONDS = 30;

    public static ServerAPI getServerAPI() {

        // Double-checked locking. The outer check skips the lock once built. The inner check stops
        // two threads that both saw null from building two clients.
        if (sServerAPI == null) {
            synchronized (RequestClient.class) {
                if (sServerAPI == null) {
                    OkHttpClient.Builder clientBuilder = getClientBuilder();
                    clientBuilder.sslSocketFactory(getSSLSocketFactory());
                    // An application interceptor runs once per call, before OkHttp's own retry and
                    // redirect handling.
                    clientBuilder.interceptors().add(new CommonParamInterceptor());

                    sServerAPI = getRetrofitBuilder(ServerAPI.BASE_URL,clientBuilder.build()).build().create(ServerAPI.class);
                }
            }
        }
        return sServerAPI;
    }
    private static Retrofit.Builder getRetrofitBuilder(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client);
    }
    /**
     * Returns a fresh builder on each call, so changes made to it never reach the shared client.
     */
    public static OkHttpClient.Builder getClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return clientBuilder;
    }

    /**
     * 获取ssl连接
     * @return 连接信息，创建失败时为null
     */
    private static SSLSocketFactory getSSLSocketFactory(){
        SSLSocketFactory ssfFactory = null;
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null key and trust managers make init fall back to the platform defaults, so normal
            // certificate checks still apply.
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            // Failure is swallowed here, and the caller receives null instead of an exception.
            ssfFactory = null;
        }
        return ssfFactory;
    }
}
