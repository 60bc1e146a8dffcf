/*
 * Wraps one shared OkHttpClient for asynchronous GET and POST calls. getInstance hands out one
 * HttpUtils, created on first use. Each send method gets the client through getOkHttpClient,
 * builds a Request and enqueues it. The caller's Callback then gets the result on an OkHttp worker
 * thread.
 */
package com.tendcloud.wd.admix.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {
    public static final int CONNECT_TIME_OUT = 3;
    public static final int READ_TIME_OUT = 3;
    /**
     * Built on the first getOkHttpClient call and reused by every later request, so all calls
     * share one connection pool. It uses 3 s connect and read timeouts and does not retry failed
     * connections.
     */
    public static OkHttpClient mOkHttpClient;

    /**
     * The JVM initialises this nested class only when getInstance first reads INSTANCE, so the
     * instance is created lazily on that call.
     */
    private static class HttpUtilsHolder {
        public static final HttpUtils INSTANCE = new HttpUtils();
    }

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return HttpUtilsHolder.INSTANCE;
    }

    public static OkHttpClient getOkHttpClient() {
        if (null == mOkHttpClient) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return mOkHttpClient;
    }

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
}
