/*
 * Picks the platform SDK at startup: reads the wd_channel meta-data, asks DelegateFactory for that
 * channel's delegate and keeps it in a static field that getDelegate exposes. The delegate is
 * initialised once with the app's debuggable flag. It then receives the created, resumed, paused
 * and destroyed events of every later activity. An unknown channel leaves the field null, and then
 * no activity events are forwarded.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.tendcloud.wd.mix.delegate.BaseThirdDelegate;
import com.tendcloud.wd.mix.delegate.DelegateFactory;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public class MyApplication extends Application {
    private static BaseThirdDelegate mDelegate;

    /**
     * The channel's delegate, or null when the manifest's wd_channel is unknown.
     */
    public static BaseThirdDelegate getDelegate() {
        return mDelegate;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String channel = WdUtils.getMETA_Data(this, "wd_channel");
        mDelegate = DelegateFactory.createDelegate(channel);
        if (mDelegate == null) {
            WdLog.loge("unknown wd_channel:" + channel);
            // Returning before registering the callbacks means their bodies never run against a
            // null delegate.
            return;
        }
        // The debug argument is true only when the FLAG_DEBUGGABLE bit is set in the application
        // flags, as in a debuggable build.
        mDelegate.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Only activities created after this registration are reported, and each callback reads
        // the static field at call time.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mDelegate.onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mDelegate.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                mDelegate.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mDelegate.onDestroy(activity);
            }
        });
    }
}
