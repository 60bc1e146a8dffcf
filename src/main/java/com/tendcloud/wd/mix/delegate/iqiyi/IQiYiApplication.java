package com.tendcloud.wd.mix.delegate.iqiyi;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.iqiyi.sdk.platform.GamePlatform;
import com.tendcloud.wd.MyApplication;

public class IQiYiApplication extends MyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is attached before MultiDex and the platform SDK
        // use this application; MultiDex first, as the SDK's classes may be in a secondary dex.
        super.attachBaseContext(base);
        MultiDex.install(this);
        GamePlatform.getInstance().initApplication(this);
    }
}
