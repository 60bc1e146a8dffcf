/*
 * Provides asynchronous HTTP calls through one lazily created HttpUtils and one shared
 * OkHttpClient. The client has 3 s connect and read timeouts and does not retry failed
 * connections. The GET and POST methods build a Request, fetch the client through getOkHttpClient
 * and enqueue the call with the caller's Callback, which runs on an OkHttp worker thread.
 */
package com.tendcloud.wd.adpld.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {
    private static final int CONNECT_TIME_OUT = 3;
    private static final int READ_TIME_OUT = 3;
    /**
     * Created on the first request and reused afterwards, so every call shares one connection pool
     * and dispatcher.
     */
    private static OkHttpClient mOkHttpClient;

    private static class HttpUtilsHolder {
        private static final HttpUtils INSTANCE = new HttpUtils();
    }

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return HttpUtilsHolder.INSTANCE;
    }

    /**
     * Asynchronous: returns immediately and OkHttp calls the callback on a worker thread. If url
     * is not a valid http or https URL, Request.Builder.url throws IllegalArgumentException.
     */
    public void sendGETRequest(String url, Callback callback) {
        //1. 创建OkHttpClient对象
        OkHttpClient okHttpClient = getOkHttpClient();

        //2. 创建Request
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        //3. 创建Call对象
        Call call = okHttpClient.newCall(request);

        //4. 加入队列 异步请求
        call.enqueue(callback);
    }

    /**
     * Like sendGETRequest but posts body. OkHttp requires a non-null body for POST, so callers
     * with no content should pass an empty RequestBody.
     */
    public void sendPOSTRequest(String url, RequestBody body, Callback callback) {
        //1. 创建OkHttpClient对象
        OkHttpClient okHttpClient = getOkHttpClient();

        //2. 创建Request
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        //3. 创建Call对象
        Call call = okHttpClient.newCall(request);

        //4. 加入队列 异步请求
        call.enqueue(callback);
    }

    // 单例模式
    private static OkHttpClient getOkHttpClient() {
        // Only the first call builds the client; later calls return that same instance.
        if (null == mOkHttpClient) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return mOkHttpClient;
    }
}
