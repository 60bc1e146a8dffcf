// Stand-in for the iQiyi game platform SDK's payment callbacks.
package com.iqiyi.sdk.listener;

public interface PayListener {
    void paymentResult(int orderState);

    void leavePlatform();
}
