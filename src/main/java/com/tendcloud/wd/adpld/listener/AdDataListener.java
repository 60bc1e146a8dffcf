/*
 * Receives the result of an ad request: the ad on success, or a message text on failure.
 */
package com.tendcloud.wd.adpld.listener;

import com.tendcloud.wd.adpld.bean.AdBean;

public interface AdDataListener {
    void onSuccess(AdBean adBean);

    void onFail(String msg);
}
