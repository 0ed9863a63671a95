// Stand-in for the native crash handler: native signal handling can't run on the JVM, so it only
// keeps the context that it is registered with.
package com.velvatro.nativehandler;

import android.content.Context;

public class NativeCrashHandler {
    private Context context;

    public boolean registerForNativeCrash(Context context) {
        this.context = context;
        return this.context != null;
    }
}
