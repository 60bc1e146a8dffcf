// Stand-in for the Meitu game center SDK's exit callback.
package com.meitu.library.gamecenter.callback;

public interface IExitGameCallback {
    void onExitGameConfirm();

    void onExitGameCancel();
}
