/*
 * Lets Robolectric start the application named in the manifest, then creates and resumes one
 * activity. It checks the channel delegate that was picked and every call the iQiyi stub logged
 * under its GamePlatform tag.
 */
package com.tendcloud.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tendcloud.wd.mix.delegate.iqiyi.IQiYiDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void manifestApplicationHandsActivitiesToTheChannelDelegate() {
        Robolectric.buildActivity(Activity.class).create().resume();
        assertTrue(MyApplication.getDelegate() instanceof IQiYiDelegate);
        // The expected list fixes both which platform calls happened and their order; exactly one
        // onActivityResume must follow the setup calls for the single resume.
        assertEquals("[initApplication, initPlatform gameId:1234, addLoginListener, initSliderBar, "
                        + "addPaymentListener, onActivityResume]",
                ShadowLog.getLogsForTag("GamePlatform").stream().map(item -> item.msg)
                        .collect(Collectors.toList()).toString());
    }
}
