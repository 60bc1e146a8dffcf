/*
 * Connects the game's activity lifecycle to the GamePlatform SDK. onCreate reads the iqiyi_gameId
 * value through WdUtils.getMETA_Data and starts platform init. The login and payment listeners are
 * registered only after init succeeds. onResume, onPause, onDestroy and onQuitGame all forward to
 * the GamePlatform held in mPlatform, so onCreate must run before any of them.
 */
package com.tendcloud.wd.mix.delegate.iqiyi;

import android.app.Activity;
import android.app.Application;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.platform.GameUser;
import com.tendcloud.wd.mix.delegate.BaseThirdDelegate;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public class IQiYiDelegate extends BaseThirdDelegate {
    /**
     * Assigned only in onCreate and null until then; every other lifecycle method dereferences it.
     */
    private GamePlatform mPlatform;

    /**
     * Intentionally empty: this platform is set up in onCreate with an Activity, not when the
     * application starts.
     */
    @Override
    public void init(final Application application, final boolean debug) {
    }

    public IQiYiDelegate() {
        WdLog.loge("----IQiYiDelegate");
    }

    @Override
    public void onCreate(final Activity activity) {
        WdLog.loge("IQiYi---onCreate");
        String gameId = WdUtils.getMETA_Data(activity.getApplicationContext(), "iqiyi_gameId");
        WdLog.loge("IQiYi---gameId:" + gameId);
        // Stored before initPlatform so the init callback and the later lifecycle methods all use
        // the same instance.
        mPlatform = GamePlatform.getInstance();
        mPlatform.initPlatform(activity, gameId, new GamePlatformInitListener() {
            @Override
            public void onSuccess() {
                WdLog.loge("IQiYiDelegate---onSuccess");
                // Registered inside onSuccess, so a failed init leaves no login or payment
                // listener in place and onFail only logs the message.
                mPlatform.addLoginListener(new LoginListener() {
                    @Override
                    public void loginResult(int code, GameUser user) {
                        // 1 means login success
                        if (code == 1 && user != null) {
                            WdLog.loge("IQiYi---Login Success");
                            // The slider bar is set up only after a successful login that also
                            // returns a user object.
                            mPlatform.initSliderBar(activity);
                        }
                        // User details are logged for any result code, as long as a user object is
                        // returned.
                        if (user != null) {
                            WdLog.loge("IQiYi---Login loginResult UID: " + user.uid + "    Uname: "
                                    + user.name);
                        }
                    }

                    @Override
                    public void changeAccountSuccess(int uid, GameUser user) {
                        WdLog.loge("IQiYi---changeAccountSuccess: " + user.uid);
                    }

                    @Override
                    public void changeAccountCancle() {
                    }

                    @Override
                    public void logout() {
                    }

                    @Override
                    public void exitGame() {
                        WdLog.loge("IQiYi---exitGame");
                        // Finishing the activity and then calling System.exit(0) ends the whole
                        // process, not just this screen, when the platform reports that the game
                        // is exiting.
                        activity.finish();
                        System.exit(0);
                    }
                });

                mPlatform.addPaymentListener(new PayListener() {
                    @Override
                    public void paymentResult(int orderState) {
                        switch (orderState) {
                            default:
                                break;
                        }
                        WdLog.loge("IQiYi---Payment paymentResult : " + orderState);
                    }

                    @Override
                    public void leavePlatform() {
                        WdLog.loge("IQiYi---Payment leavePlatform");
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                WdLog.loge("IQiYiDelegate---onFail:" + msg);
            }
        });
    }

    @Override
    public void onResume(final Activity activity) {
        // Resume, pause and destroy are forwarded so the SDK follows the activity's state; each
        // call uses the instance obtained in onCreate.
        mPlatform.onActivityResume();
    }

    @Override
    public void onPause(final Activity activity) {
        mPlatform.onActivityPause();
    }

    @Override
    public void onDestroy(final Activity activity) {
        mPlatform.onActivityDestroy();
    }

    @Override
    public void onQuitGame(final Activity activity) {
        WdLog.loge("IQiYi---onQuitGame");
        // Quitting goes through the platform's user logout for this activity; the process exit
        // itself happens only in the login listener's exitGame.
        mPlatform.iqiyiUserLogout(activity);
    }
}
