// Stand-in for the Meitu game center SDK's response callback.
package com.meitu.library.gamecenter.callback;

public interface ISDKResponse<T> {
    void onResponse(int code, String msg, T data);
}
