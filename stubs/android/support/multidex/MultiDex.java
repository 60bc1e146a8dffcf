// Stand-in for com.android.support:multidex, which no registry here serves. On the JVM every class
// is on one class path, so there is nothing to load.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
