// Stand-in for the Meitu game center SDK, a closed sign-in and payment SDK that no registry serves:
// it logs what it is asked, signs in a local guest and asks the player before the game exits.
package com.meitu.library.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;

import com.meitu.library.gamecenter.callback.IExitGameCallback;
import com.meitu.library.gamecenter.callback.ISDKResponse;

public class MTOnlineGameSDK {
    private static final String TAG = "MTOnlineGameSDK";
    private static MTOnlineGameSDKConfig sConfig;

    public static void initApplication(Application application, MTOnlineGameSDKConfig config) {
        sConfig = config;
        Log.i(TAG, "initApplication appId:" + config.appId + " appKey:" + config.appKey + " debug:"
                + config.debugMode + " orientation:" + config.orientation);
    }

    public static void login(Activity activity, ISDKResponse<Void> response) {
        if (sConfig == null) {
            Log.i(TAG, "login failed: not initialised");
            response.onResponse(-1, "not initialised", null);
            return;
        }
        Log.i(TAG, "login: guest of app " + sConfig.appId);
        response.onResponse(0, "guest", null);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void exitGame(Activity activity, final IExitGameCallback callback) {
        Log.i(TAG, "exitGame");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitGameConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitGameCancel())
                .show();
    }
}
