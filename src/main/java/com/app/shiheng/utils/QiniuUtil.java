/*
 * Uploads data to Qiniu cloud storage and hands a string from the server's JSON reply to a
 * QiuniuCallback. There are three overloads, for a File, a local path or a byte array. Each builds
 * an UploadManager from the app's Qiniu configuration and reports back from the SDK's completion
 * handler. Each overload reads a different response field: "hash", "key" and "url" in turn. A
 * response that is not OK never reaches the callback.
 */
package com.app.shiheng.utils;

import com.app.shiheng.AppContext;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONObject;

public class QiniuUtil<T> {

    public void upload(File file, String key, String token, QiuniuCallback callback) {
        // A fresh UploadManager is built for every call; no manager is kept between uploads.
        UploadManager uploadManager = new UploadManager(AppContext.context().initQiniu());

        // The trailing null argument passes no upload options, so the SDK defaults apply.
        uploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                // If "hash" is absent, getString throws a JSONException, which is
                                // printed below and the callback is not called; a present but
                                // blank hash yields imageCallBack("").
                                if (StringUtil.isNotEmpty(res.getString("hash"))) {
                                    callback.imageCallBack(res.getString("hash"));
                                    return;
                                }
                                callback.imageCallBack("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, null
        );
    }

    public void upload(String path, String key, String token, QiuniuCallback callback) {
        UploadManager uploadManager = new UploadManager(AppContext.context().initQiniu());

        uploadManager.put(path, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                // Unlike the other two overloads, a blank "key" leads to no
                                // callback at all rather than an empty string.
                                String url = res.getString("key");
                                if (StringUtil.isNotEmpty(url))
                                    callback.imageCallBack(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, null
        );
    }

    public void upload(byte[] bytes, String fileName, String token, QiuniuCallback callback) {
        //开始上传
        UploadManager uploadManager = new UploadManager(AppContext.context().initQiniu());
        //上传
        uploadManager.put(bytes, fileName, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                // Reads "url" from the reply; a blank value sends "" to the
                                // callback, and a missing field ends in the catch with no
                                // callback.
                                String value = res.getString("url");
                                if (StringUtil.isNotEmpty(value)) {
                                    callback.imageCallBack(value);
                                    return;
                                }
                                callback.imageCallBack("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, null
        );
    }

}
