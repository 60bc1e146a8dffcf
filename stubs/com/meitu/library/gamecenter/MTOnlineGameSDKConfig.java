// Stand-in for the Meitu game center SDK's config, a closed SDK that no registry serves.
package com.meitu.library.gamecenter;

public class MTOnlineGameSDKConfig {
    public enum MTScreenOrientation { PORTRAIT, LANDSCAPE }

    final String appId;
    final String appKey;
    boolean debugMode;
    MTScreenOrientation orientation;

    public MTOnlineGameSDKConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setScreenOrientation(MTScreenOrientation orientation) {
        this.orientation = orientation;
    }
}
