/*
 * Maps a channel name to its BaseThirdDelegate: "meitu" gives a MeituDelegate and "iqiyi" gives an
 * IQiYiDelegate.
 */
package com.tendcloud.wd.mix.delegate;

import android.text.TextUtils;

import com.tendcloud.wd.mix.delegate.iqiyi.IQiYiDelegate;
import com.tendcloud.wd.mix.delegate.meitu.MeituDelegate;

public class DelegateFactory {
    private static final String MEITU = "meitu";
    private static final String IQIYI = "iqiyi";

    /**
     * Matching is exact and case-sensitive. Any other value, including null, returns null, so
     * callers must check the result.
     */
    public static BaseThirdDelegate createDelegate(String type) {
        if (TextUtils.equals(type, MEITU)) {
            return new MeituDelegate();
        } else if (TextUtils.equals(type, IQIYI)) {
            return new IQiYiDelegate();
        }
        return null;
    }
}
