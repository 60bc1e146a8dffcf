package com.tendcloud.wd.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class WdUtils {
    /**
     * The manifest's meta-data value as text ("" when absent): aapt stores "1234" as an Integer and
     * "true" as a Boolean.
     */
    public static String getMETA_Data(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(key)) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            WdLog.loge("getMETA_Data---" + e);
        }
        return "";
    }
}
