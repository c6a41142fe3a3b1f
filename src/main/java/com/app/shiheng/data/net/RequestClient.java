/*
 * Builds one ServerAPI proxy on first use and returns it to every caller. Its client combines the
 * timeouts from getClientBuilder, an SSL factory, CommonParamInterceptor and an optional
 * host-rewriting interceptor. Retrofit then roots it at ServerAPI.BASE_URL. The system property is
 * read only when the proxy is first built.
 */
package com.app.shiheng.data.net;

import com.app.shiheng.data.net.converter.GsonConverterFactory;
import com.app.shiheng.data.net.interceptor.CommonParamInterceptor;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RequestClient {

    /**
     * volatile lets a thread that reads a non-null value outside the lock also see the fully built
     * proxy.
     */
    private static volatile ServerAPI sServerAPI;

    /**
     * System property naming the server that replaces the code's hosts.
     */
    public static final String SERVER_URL_PROPERTY = "shiheng.server.url";

    private static final long CONNECT_TIME_OUT_SECONDS = 25;
    private static final long READ_TIME_OUT_SECONDS = 25;
    private static final long WRITE_TIME_OUT_SECONDS = 30;

    public static ServerAPI getServerAPI() {

        // The outer check skips locking once the proxy exists. The inner check stops two threads
        // that both saw null from each building a client.
        if (sServerAPI == null) {
            synchronized (RequestClient.class) {
                if (sServerAPI == null) {
                    OkHttpClient.Builder clientBuilder = getClientBuilder();
                    clientBuilder.sslSocketFactory(getSSLSocketFactory());
                    // Interceptors run in the order they are added, so CommonParamInterceptor sees
                    // each request before the redirect changes its URL.
                    clientBuilder.interceptors().add(new CommonParamInterceptor());
                    redirectToServerSetting(clientBuilder);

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
     * The setting {@link #SERVER_URL_PROPERTY} (e.g. "http://127.0.0.1:8080") sends every request
     * to that scheme, host and port, keeping its path and query; without it the code's hosts stand.
     */
    private static void redirectToServerSetting(OkHttpClient.Builder clientBuilder) {
        final HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_URL_PROPERTY, ""));
        // When parse yields null, as it does for text that is not an http or https URL, no
        // interceptor is added.
        if (server == null) {
            return;
        }
        clientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
    }

    /**
     * Returns a fresh builder on each call, without the SSL factory or interceptors that
     * getServerAPI adds.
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
            // Null key and trust manager arrays make the context use the platform's default ones.
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            ssfFactory = null;
        }
        return ssfFactory;
    }
}
