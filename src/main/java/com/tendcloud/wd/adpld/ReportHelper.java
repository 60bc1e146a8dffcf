/*
 * Sends ad event reports to the report endpoint as fire-and-forget GET requests through HttpUtils;
 * success and failure are only logged, and the caller gets nothing back.
 */
package com.tendcloud.wd.adpld;

import android.support.annotation.NonNull;

import com.tendcloud.wd.adpld.utils.HttpUtils;
import com.tendcloud.wd.adpld.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportHelper {
    private static final String TAG = "ReportHelper";

    private ReportHelper() {
    }

    private static volatile ReportHelper mHelper;

    public static ReportHelper getInstance() {
        if (mHelper == null) {
            synchronized (ReportHelper.class) {
                if (mHelper == null) {
                    mHelper = new ReportHelper();
                }
            }
        }
        return mHelper;
    }

    public void reportAdEvent(int adId, String uniqueId, int status) {
        // Example: adId 12, uniqueId "u1" and status 3 give Constants.REPORT_URL +
        // "?ad_id=12&uniqid=u1&event=3". uniqueId is inserted exactly as given.
        String url = Constants.REPORT_URL + "?ad_id=" + adId + "&uniqid=" + uniqueId + "&event=" + status;
        HttpUtils.getInstance().sendGETRequest(url, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.e(TAG, "onFailure" + ":" + e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null) {
                    // The body is read only so it can be logged; reading it also consumes it.
                    LogUtils.e(TAG, "onResponse---response.body():" + response.body().string());
                } else {
                    LogUtils.e(TAG, "onResponse---response body is null");
                }
            }
        });
    }
}
