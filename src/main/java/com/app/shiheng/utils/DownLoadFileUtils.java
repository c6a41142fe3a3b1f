/*
 * Downloads HTTP response bodies into local files. writeFile2Disk copies the body of a Retrofit
 * response the caller already has into a given File, on the caller's thread. createDownLoadClient
 * sends its own OkHttp GET and copies the body to dirPath/fileName inside the asynchronous
 * callback. The two methods share no state. Both close both streams in finally and report problems
 * only through printStackTrace or the log, so callers never learn whether a download succeeded.
 */
package com.app.shiheng.utils;

import android.os.Environment;

import com.app.shiheng.data.net.RequestClient;
import com.talriren.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownLoadFileUtils {


    /**
     * 将服务器在返回的数据流以文件的形式写入到本地文件
     */
    public static void writeFile2Disk(Response<ResponseBody> response,
                                      File file) {
        // Copies the body in 1 KB chunks until read() returns -1, so an empty body gives an empty
        // file. IO errors are printed and swallowed, a partly written file is deleted, and the
        // method returns normally either way.
        OutputStream os = null;
        // The response must be successful: Retrofit's body() is null for an error response, and
        // byteStream() would then throw here, before the try starts.
        InputStream is = response.body().byteStream();
        response.body().contentLength();
        try {
            os = new FileOutputStream(file);
            int len ;
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                // This runs once per chunk, so a 10 KB body writes this log line ten times.
                Logger.i("============================downfinish");

            }

        } catch (FileNotFoundException e) {
            // When the file cannot be opened, nothing was created, so there is nothing to delete.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            // The streams are closed separately, so a failure while closing the output still lets
            // the input close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Runs asynchronously on OkHttp's thread and returns before any bytes arrive. The body is
     * written to dirPath/fileName. A failed call or an error status is only logged, and a copy that
     * breaks off deletes the file.
     */
    public static void createDownLoadClient(String path, final String dirPath, final String fileName) {
        // An invalid URL makes Request.Builder throw right here, on the caller's thread, before
        // anything is queued.
        Request request = new Request.Builder().url(path).build();
        // Each download builds a new client from the builder that RequestClient returns.
        OkHttpClient client = RequestClient.getClientBuilder().build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("onFailure");
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Non-2xx responses close the body so the connection is released, and they write
                // no file.
                if (!response.isSuccessful()) {
                    Logger.d("onFailure " + response.code());
                    response.body().close();
                    return;
                }

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                Environment.getExternalStorageDirectory().getAbsolutePath();
                // The File is created before the try so that the catch block can delete it.
                File file = new File(dirPath, fileName);
                try {
                    is = response.body().byteStream();
                    response.body().contentLength();
                    File parentFile = new File(dirPath);
                    if (!parentFile.exists()) {
                        // mkdir creates only the last directory level, so the parent of dirPath
                        // must already exist.
                        parentFile.mkdir();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // The data is flushed before the finally block closes the stream, so every
                    // written byte reaches the file.
                    fos.flush();

                } catch (Exception e) {
                    // This catches every Exception, including a failure to open the output, so it
                    // covers more than read and write errors.
                    e.printStackTrace();
                    // Deletes the partial file so a broken copy is not left behind looking
                    // complete.
                    file.delete();
                } finally {
                    // Close errors are ignored so that both streams still get a chance to close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


}
