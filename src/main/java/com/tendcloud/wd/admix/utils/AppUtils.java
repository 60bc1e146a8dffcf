/*
 * Ends the app at once by killing its own process id, so nothing after the call runs.
 */
package com.tendcloud.wd.admix.utils;

import android.content.Context;
import android.os.Process;

public class AppUtils {
    public static void exitGameProcess(Context context) {
        Process.killProcess(Process.myPid());
    }
}
