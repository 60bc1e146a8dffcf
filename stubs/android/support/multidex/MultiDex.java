// Stand-in for com.android.support:multidex, which Maven Central serves only as an Android AAR that a
// plain Maven build can't put on its compile class path. On the JVM every class is on one class
// path, so there is nothing to load.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
