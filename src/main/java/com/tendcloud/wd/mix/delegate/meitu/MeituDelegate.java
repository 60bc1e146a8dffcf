/*
 * Sets up MTOnlineGameSDK when the application starts and drives its login and exit flows from the
 * activity lifecycle. init reads the app id, app key and orientation through WdUtils.getMETA_Data
 * and configures the SDK. The first onResume starts login once. onQuitGame asks the SDK to handle
 * exit and ends the process only when exit is confirmed.
 */
package com.tendcloud.wd.mix.delegate.meitu;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.meitu.library.gamecenter.MTOnlineGameSDK;
import com.meitu.library.gamecenter.MTOnlineGameSDKConfig;
import com.meitu.library.gamecenter.callback.IExitGameCallback;
import com.meitu.library.gamecenter.callback.ISDKResponse;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.mix.delegate.BaseThirdDelegate;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public class MeituDelegate extends BaseThirdDelegate {
    /**
     * Set on the first onResume, so login starts once per delegate instance rather than on every
     * return to the foreground.
     */
    private boolean mShowLogin = false;

    @Override
    public void init(final Application application, final boolean debug) {
        WdLog.loge("Meitu---init---debug:" + debug);
        String meituAppId = WdUtils.getMETA_Data(application, "mt_appId");
        String mtAppKey = WdUtils.getMETA_Data(application, "mt_appKey");
        String isPortrait = WdUtils.getMETA_Data(application, "mt_isPortrait");
        // Without an '=' the method returns early, so MTOnlineGameSDK.initApplication is never
        // called.
        if (!meituAppId.contains("=")) {
            WdLog.loge("mt_appId 格式错误，必须以'id='开头");
            return;
        }
        // Keeps everything after the first '='; for example "id=42" becomes "42".
        String mtAppId = meituAppId.substring(meituAppId.indexOf("=") + 1);
        WdLog.loge("mtAppId:" + mtAppId);
        MTOnlineGameSDKConfig config = new MTOnlineGameSDKConfig(mtAppId, mtAppKey);
        config.setDebugMode(false); //是否开启SDK的debug模式
        // Only the exact string "true" selects portrait; a missing value or any other text, such
        // as "TRUE", gives landscape.
        if (TextUtils.equals("true", isPortrait)) {
            config.setScreenOrientation(MTOnlineGameSDKConfig.MTScreenOrientation.PORTRAIT);//竖屏
        } else {
            config.setScreenOrientation(MTOnlineGameSDKConfig.MTScreenOrientation.LANDSCAPE);//横屏
        }
        MTOnlineGameSDK.initApplication(application, config);
    }

    public MeituDelegate() {
        WdLog.loge("----MeituDelegate");
    }

    @Override
    public void onResume(final Activity activity) {
        WdLog.loge("Meitu---onResume---mShowLogin:" + mShowLogin);
        if (!mShowLogin) {
            mShowLogin = true;
            // The response code and message are ignored here, so a failed login is not retried by
            // this delegate.
            MTOnlineGameSDK.login(activity, new ISDKResponse<Void>() {
                @Override
                public void onResponse(int code, String msg, Void ignore) {
                }
            });
        }
    }

    @Override
    public void onDestroy(final Activity activity) {
        WdLog.loge("Meitu---onDestroy");
        MTOnlineGameSDK.onDestroy(activity);
    }

    @Override
    public void onQuitGame(final Activity activity) {
        WdLog.loge("Meitu---onQuitGame");
        MTOnlineGameSDK.exitGame(activity, new IExitGameCallback() {
            public void onExitGameConfirm() {
                // Runs only when the player confirms exit in the SDK; cancelling leaves the game
                // running.
                AppUtils.exitGameProcess(activity.getApplicationContext());
            }

            public void onExitGameCancel() {
            }
        });
    }

    @Override
    public String[] getPermissions() {
        WdLog.loge("Meitu---getPermissions");
        // Returns null, not an empty array, so callers must handle a null permission list.
        return null;
    }
}
