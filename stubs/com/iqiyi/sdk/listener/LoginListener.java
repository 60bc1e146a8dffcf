// Stand-in for the iQiyi game platform SDK's account callbacks.
package com.iqiyi.sdk.listener;

import com.iqiyi.sdk.platform.GameUser;

public interface LoginListener {
    void loginResult(int code, GameUser user);

    void changeAccountSuccess(int uid, GameUser user);

    void changeAccountCancle();

    void logout();

    void exitGame();
}
