package com.tendcloud.wd.mix.delegate;

import android.app.Activity;
import android.app.Application;

/**
 * A channel's platform SDK. The activity callbacks do nothing unless the channel needs them.
 */
public abstract class BaseThirdDelegate {
    public abstract void init(Application application, boolean debug);

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onQuitGame(Activity activity) {
    }

    /**
     * Extra permissions the channel needs, or null for none.
     */
    public String[] getPermissions() {
        return null;
    }
}
