/*
 * Tests DelegateFactory and the Meitu and iQiyi delegates against the SDK stubs under Robolectric.
 * The effects show up in the log lines Robolectric captures, counted by tag and message prefix.
 * Meta-data is edited through the shadow package manager. Quit dialogs are answered through
 * ShadowAlertDialog. A process kill is read back from ShadowProcess instead of actually ending the
 * JVM.
 */
package com.tendcloud.wd.mix.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Process;

import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.platform.GameUser;
import com.tendcloud.wd.mix.delegate.iqiyi.IQiYiDelegate;
import com.tendcloud.wd.mix.delegate.meitu.MeituDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DelegateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // Attached but not created, so the application's own delegate is not told of it.
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    /**
     * Counts the captured messages under the tag that start with prefix, e.g. the prefix "add"
     * matches both addLoginListener and addPaymentListener.
     */
    private static long logged(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    /**
     * Writes into the application info the shadow package manager returns, so a later getMETA_Data
     * lookup sees the value as a String.
     */
    private void setMetaData(String key, String value) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /**
     * The click is handled through a message on the main looper. Idling it runs the dialog
     * callback before the test asserts.
     */
    private void answerQuitDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void factoryPicksTheChannel() {
        assertTrue(DelegateFactory.createDelegate("meitu") instanceof MeituDelegate);
        assertTrue(DelegateFactory.createDelegate("iqiyi") instanceof IQiYiDelegate);
        // Channel names match case-sensitively, so "Meitu" gives no delegate.
        assertNull(DelegateFactory.createDelegate("Meitu"));
    }

    @Test
    public void meituInitReadsTheManifest() {
        new MeituDelegate().init(app, true);
        // The appId, appKey and orientation expected here come from the manifest meta-data read
        // during init.
        assertEquals(1, logged("MTOnlineGameSDK",
                "initApplication appId:5678 appKey:meitu-app-key debug:false orientation:PORTRAIT"));
    }

    @Test
    public void meituAppIdWithoutEqualsLeavesSdkUninitialised() {
        // Replaces the manifest value of mt_appId with the String "5678". The test then expects
        // that no initApplication line is logged.
        setMetaData("mt_appId", "5678");
        new MeituDelegate().init(app, false);
        assertEquals(0, logged("MTOnlineGameSDK", "initApplication"));
    }

    @Test
    public void meituLoginStartsOnFirstResumeOnly() {
        MeituDelegate delegate = new MeituDelegate();
        // Two resumes on one delegate must give exactly one login line.
        delegate.onResume(activity);
        delegate.onResume(activity);
        assertEquals(1, logged("MTOnlineGameSDK", "login"));
    }

    @Test
    public void meituQuitEndsProcessOnlyWhenConfirmed() {
        MeituDelegate delegate = new MeituDelegate();
        delegate.onQuitGame(activity);
        // Cancelling must leave the process alive. The second onQuitGame opens a new dialog, so
        // the latest dialog is the one answered next.
        answerQuitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        delegate.onQuitGame(activity);
        answerQuitDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void meituDestroyAndPermissions() {
        MeituDelegate delegate = new MeituDelegate();
        delegate.onDestroy(activity);
        assertEquals(1, logged("MTOnlineGameSDK", "onDestroy"));
        assertNull(delegate.getPermissions());
    }

    @Test
    public void iqiyiInitSignsInAndOpensSliderBar() {
        // In the stub, the gameId from the manifest marks the platform initialised.
        // addLoginListener then at once signs in a guest with uid 1 and name guest, which the
        // delegate is expected to log through WdLog.
        new IQiYiDelegate().onCreate(activity);
        assertEquals(1, logged("GamePlatform", "initPlatform gameId:1234"));
        assertEquals(1, logged("GamePlatform", "initSliderBar"));
        assertEquals(1, logged("WdLog", "IQiYi---Login loginResult UID: 1    Uname: guest"));
    }

    @Test
    public void iqiyiFailedInitRegistersNoListener() {
        // An empty gameId makes the stub call onFail. The expected count of 0 means no listener
        // was added after the failure.
        setMetaData("iqiyi_gameId", "");
        new IQiYiDelegate().onCreate(activity);
        assertEquals(1, logged("WdLog", "IQiYiDelegate---onFail:"));
        assertEquals(0, logged("GamePlatform", "add"));
    }

    @Test
    public void iqiyiLifecycleAndQuitReachThePlatform() {
        IQiYiDelegate delegate = new IQiYiDelegate();
        delegate.onCreate(activity);
        delegate.onResume(activity);
        delegate.onPause(activity);
        delegate.onDestroy(activity);
        delegate.onQuitGame(activity);
        // Each lifecycle call and the logout must reach the platform exactly once.
        for (String call : new String[] {"onActivityResume", "onActivityPause", "onActivityDestroy", "iqiyiUserLogout"}) {
            assertEquals(call, 1, logged("GamePlatform", call));
        }
        // Confirming would end the JVM through exitGame.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void iqiyiAccountAndPaymentCallbacksAreLogged() throws Exception {
        new IQiYiDelegate().onCreate(activity);
        GamePlatform platform = GamePlatform.getInstance();
        // Reflection reads the stub's private fields to reach the listeners the delegate
        // registered.
        Field login = GamePlatform.class.getDeclaredField("mLoginListeners");
        Field pay = GamePlatform.class.getDeclaredField("mPayListener");
        login.setAccessible(true);
        pay.setAccessible(true);
        // The platform is a static singleton whose list keeps every listener ever added, so the
        // last entry is the one this test's delegate registered.
        List<?> loginListeners = (List<?>) login.get(platform);
        GameUser user = new GameUser();
        // The uid of 2 and the uid argument of 2 agree, so the expected log line does not depend
        // on which of them the delegate prints.
        user.uid = 2;
        ((LoginListener) loginListeners.get(loginListeners.size() - 1)).changeAccountSuccess(2, user);
        ((PayListener) pay.get(platform)).paymentResult(3);
        ((PayListener) pay.get(platform)).leavePlatform();
        // mPayListener holds only the most recently added listener, so the payment calls reach
        // this test's delegate.
        assertEquals(1, logged("WdLog", "IQiYi---changeAccountSuccess: 2"));
        assertEquals(1, logged("WdLog", "IQiYi---Payment paymentResult : 3"));
        assertEquals(1, logged("WdLog", "IQiYi---Payment leavePlatform"));
    }
}
