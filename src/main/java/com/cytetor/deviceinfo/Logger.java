package com.cytetor.deviceinfo;

import android.util.Log;

/**
 * Writes the plug-in's errors to the Android log; a null message is logged as "null".
 */
class Logger {
    /**
     * Every entry shares this tag, so the plug-in's errors can be filtered together.
     */
    private static final String TAG = "DeviceInfo";

    static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
