/*
 * Acts as the game in one Robolectric run. It asks AdHelper for an ad of type 1 and waits for it
 * on a queue, because the listener is called on another thread. If an ad arrives in time, it
 * reports an event for that ad. It then has the channel delegate quit the game.
 */
package com.tendcloud.wd;

import android.app.Activity;

import com.tendcloud.wd.adpld.AdHelper;
import com.tendcloud.wd.adpld.ReportHelper;
import com.tendcloud.wd.adpld.bean.AdBean;
import com.tendcloud.wd.adpld.listener.AdDataListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the game's part against the ad server (stubs/ad_server.py): mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Sends the Android log to standard output, so the SDK stubs' lines show in the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();

        BlockingQueue<AdBean> ads = new LinkedBlockingQueue<>();
        AdHelper.getInstance().getAd(1, new AdDataListener() {
            @Override
            public void onSuccess(AdBean adBean) {
                System.out.println("game: got ad " + adBean.getId());
                ads.add(adBean);
            }

            @Override
            public void onFail(String msg) {
                System.out.println("game: no ad: " + msg);
            }
        });
        // Returns null after 5 seconds when onFail ran or no answer came, since only onSuccess
        // adds to the queue; the report is then skipped.
        AdBean ad = ads.poll(5, TimeUnit.SECONDS);
        if (ad != null) {
            ReportHelper.getInstance().reportAdEvent(ad.getId(), "example-player", 1);
            // Waits one second so a report still in flight can reach the server before the quit
            // step.
            Thread.sleep(1000);
        }

        // getDelegate is null for an unknown wd_channel, so this line needs the manifest to name a
        // known channel.
        MyApplication.getDelegate().onQuitGame(activity);
    }
}
