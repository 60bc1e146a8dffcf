// Stand-in for the iQiyi game platform SDK, a closed sign-in and payment SDK that no registry
// serves: it logs what it is asked, signs in a local guest and asks the player before logging out.
package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;

import java.util.ArrayList;
import java.util.List;

public class GamePlatform {
    private static final String TAG = "GamePlatform";
    private static final GamePlatform INSTANCE = new GamePlatform();
    private final List<LoginListener> mLoginListeners = new ArrayList<>();
    private PayListener mPayListener;
    private boolean mInitialised;

    public static GamePlatform getInstance() {
        return INSTANCE;
    }

    public void initApplication(Application application) {
        Log.i(TAG, "initApplication");
    }

    public void initPlatform(Activity activity, String gameId, GamePlatformInitListener listener) {
        Log.i(TAG, "initPlatform gameId:" + gameId);
        mInitialised = !TextUtils.isEmpty(gameId);
        if (mInitialised) {
            listener.onSuccess();
        } else {
            listener.onFail("gameId is empty");
        }
    }

    public void addLoginListener(LoginListener listener) {
        Log.i(TAG, "addLoginListener");
        mLoginListeners.add(listener);
        if (mInitialised) {
            GameUser user = new GameUser();
            user.uid = 1;
            user.name = "guest";
            listener.loginResult(1, user);
        }
    }

    public void addPaymentListener(PayListener listener) {
        Log.i(TAG, "addPaymentListener");
        mPayListener = listener;
    }

    public void initSliderBar(Activity activity) {
        Log.i(TAG, "initSliderBar");
    }

    public void onActivityResume() {
        Log.i(TAG, "onActivityResume");
    }

    public void onActivityPause() {
        Log.i(TAG, "onActivityPause");
    }

    public void onActivityDestroy() {
        Log.i(TAG, "onActivityDestroy");
    }

    public void iqiyiUserLogout(Activity activity) {
        Log.i(TAG, "iqiyiUserLogout");
        new AlertDialog.Builder(activity)
                .setMessage("Log out and exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> {
                    for (LoginListener listener : mLoginListeners) {
                        listener.exitGame();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
