/*
 * Fetches an ad of a given type from the ad server and reports the outcome to an AdDataListener.
 * getAd sends an asynchronous GET through HttpUtils, and the callback reads the body. parseData
 * turns the JSON into a ResultBean<AdBean> with Gson, and the server's code field decides between
 * onSuccess and onFail. The listener is called on an OkHttp worker thread, not on the thread that
 * called getAd, so callers that touch UI must switch threads themselves.
 */
package com.tendcloud.wd.adpld;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.wd.adpld.bean.AdBean;
import com.tendcloud.wd.adpld.bean.ResultBean;
import com.tendcloud.wd.adpld.listener.AdDataListener;
import com.tendcloud.wd.adpld.utils.HttpUtils;
import com.tendcloud.wd.adpld.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AdHelper {
    private static final String TAG = "AdHelper";

    private AdHelper() {
    }

    private static volatile AdHelper mHelper;

    public static AdHelper getInstance() {
        if (mHelper == null) {
            synchronized (AdHelper.class) {
                if (mHelper == null) {
                    mHelper = new AdHelper();
                }
            }
        }
        return mHelper;
    }

    public void getAd(int adType, AdDataListener listener) {
        // Example: adType 2 gives Constants.AD_URL + "?ad_type=2".
        String url = Constants.AD_URL + "?ad_type=" + adType;
        HttpUtils.getInstance().sendGETRequest(url, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onFail(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null) {
                    // string() reads and consumes the body, so result is the only place the
                    // content is held after this line.
                    String result = response.body().string();
                    LogUtils.e(TAG, "---getAd---onResponse---response.body():" + result);
                    ResultBean<AdBean> data = AdHelper.getInstance().parseData(result);
                    // A null result covers malformed JSON, JSON that does not match ResultBean,
                    // and an empty body, which Gson turns into null.
                    if (data == null) {
                        listener.onFail("parse data failed");
                        return;
                    }
                    int code = data.getCode();
                    // Example: code 200 with non-null data calls onSuccess, code 401 reports the
                    // server's error text, and code 500 falls to default because only 5000 is
                    // listed.
                    switch (code) {
                        case 200:
                            if (data.getData() != null) {
                                listener.onSuccess(data.getData());
                            } else {
                                listener.onFail("data is null, code:" + code + ", error:" + data.getError());
                            }
                            break;
                        case 400:
                        case 401:
                        case 402:
                        case 403:
                        case 5000:
                            listener.onFail("code:" + code + ", error:" + data.getError());
                            break;
                        default:
                            listener.onFail("未知错误，错误码：" + code);
                    }
                } else {
                    listener.onFail("response body is null");
                }
            }
        });
    }

    /**
     * Returns null instead of throwing when parsing fails. The anonymous TypeToken keeps the
     * generic AdBean type, so Gson fills data with an AdBean rather than a generic map.
     */
    private ResultBean<AdBean> parseData(String dataJson) {
        ResultBean<AdBean> resultBean = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ResultBean<AdBean>>() {
            }.getType();
            resultBean = gson.fromJson(dataJson, type);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseData---Exception:" + e);
        }
        return resultBean;
    }
}
