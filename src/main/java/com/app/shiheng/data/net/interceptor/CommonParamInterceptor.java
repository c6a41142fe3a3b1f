/*
 * Injects shared parameters and credentials into every non-GET OkHttp request. The existing body
 * is read as UTF-8 text, parsed into a JSONObject (a fresh one when empty), given DataManager's
 * common object under "common", and re-wrapped as a new body. The JSON Content-Type and, when a
 * token is stored, the Authorization header are then set before the request continues.
 */
package com.app.shiheng.data.net.interceptor;

import android.support.annotation.NonNull;

import com.app.shiheng.data.DataManager;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.domain.entity.User;
import com.app.shiheng.utils.StringUtil;
import com.talriren.log.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParamInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        // GET requests pass through with no common parameters or headers added.
        if (request.method().equals("GET")) {
            return chain.proceed(request);
        }

        Request.Builder builder = request.newBuilder();
        RequestBody requestBody = request.body();
        // 将RequestBody转换成String
        String oldParamsJson = bodyToString(requestBody);
        String newParamsJson = null;
        try {
            JSONObject jsonObject;
            // A bodiless request makes bodyToString return null, so it gets a body holding only
            // the common object.
            if (oldParamsJson == null || oldParamsJson.isEmpty()) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(oldParamsJson);
            }
            // 公共参数--追加到原有的对象中
            jsonObject.put("common", DataManager.getCommonJSONObject());
            newParamsJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(e);
        }
        // 创建新的RequestBody，并设置给builder
        RequestBody newRequestBody = RequestBody.create(requestBody == null ? null : requestBody.contentType(), newParamsJson == null ? "" : newParamsJson);
        // HEAD keeps its original body but still gets the headers below.
        if (!request.method().equals("HEAD")) {
            builder.method(request.method(), newRequestBody);
        }

        //设置json头
        builder.header("Content-Type", "application/json;charset=UTF-8");
        //设置验证header
        User user = UserManager.getInstance().getUser();
        String accessToken = null, tokenType = null;
        if (user != null) {
            accessToken = user.getAccessToken();
            tokenType = user.getTokenType();
        }
        // E.g. tokenType "Bearer" and token "abc" give "Bearer abc"; if either part is empty, no
        // header is set.
        if (StringUtil.isNotEmpty(accessToken) && StringUtil.isNotEmpty(tokenType)) {
            builder.header("Authorization", tokenType + " " + accessToken);
        }
        return chain.proceed(builder.build());
    }

    /**
     * Any failure, including a null body, is logged and yields null.
     */
    private static String bodyToString(final RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readString(Charset.forName("UTF-8"));
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }
}
