package com.tendcloud.wd.mix.delegate.iqiyi;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.iqiyi.sdk.platform.GamePlatform;
import com.tendcloud.wd.MyApplication;

public class IQiYiApplication extends MyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is attached before the platform SDK and MultiDex
        // use this application.
        super.attachBaseContext(base);
        GamePlatform.getInstance().initApplication(this);
        MultiDex.install(this);
    }
}
