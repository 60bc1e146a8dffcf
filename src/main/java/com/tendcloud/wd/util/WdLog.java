/*
 * Writes error-level Android log lines under the fixed tag WdLog.
 */
package com.tendcloud.wd.util;

import android.util.Log;

public class WdLog {
    private static final String TAG = "WdLog";

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }
}
