/*
 * Wraps android.util.Log with a fixed tag. debug and info print only when GlinkSdk is in debug
 * mode, while warn and error always print. debug splits messages longer than 3000 characters into
 * chunks between separator lines, because Logcat limits line length. format applies String.format,
 * swallowing format errors in debug mode but letting them propagate otherwise.
 */
package com.naver.glink.android.sdk.internal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.naver.glink.android.sdk.GlinkSdk;

import java.util.Set;

public class TaggedLogger {
    private String tag;

    private TaggedLogger(String tag) {
        this.tag = tag;
    }

    public static TaggedLogger forTag(String tag) {
        return new TaggedLogger(tag);
    }

    public static TaggedLogger forClass(Class type) {
        return forTag(type.getSimpleName());
    }

    public void debug(String format, Object... arguments) {
        if (GlinkSdk.isDebugMode()) {
            if (format == null) {
                format = "";
            }
            // Formatting happens only when arguments are given, so a message with a literal "%"
            // and no arguments is logged as is.
            if (arguments != null && arguments.length > 0) {
                format = format(format, arguments);
            }
            if (format.length() > 3000) {
                Log.d(tag, "--------------------------------------------------------------");
                // A 7000-character message logs as a separator, 3000 characters, 3000 characters,
                // the remaining 1000, and a closing separator.
                while (format.length() > 3000) {
                    String logStr = format.substring(0, 3000);
                    Log.d(tag, logStr);
                    format = format.substring(3000);
                }
                Log.d(tag, format);
                Log.d(tag, "--------------------------------------------------------------");
            } else {
                Log.d(tag, format);
            }
        }
    }

    public void info(String format, Object... arguments) {
        if (GlinkSdk.isDebugMode()) {
            if (format == null) {
                format = "";
            }
            if (arguments != null && arguments.length > 0) {
                format = format(format, arguments);
            }
            Log.i(tag, format);
        }
    }

    public void warn(String str, Object... arguments) {
        if (str != null && arguments != null && arguments.length > 0) {
            str = format(str, arguments);
        }
        // str is inserted through "%s", so any "%" left in it is not reinterpreted. A null str
        // logs as "[WARN] null".
        Log.w(tag, format("[WARN] %s", str));
    }

    public void warnWithThrowable(Throwable throwable, String str, Object... arguments) {
        if (str != null && arguments != null && arguments.length > 0) {
            str = format(str, arguments);
        }
        Log.w(tag, format("[WARN] %s", str), throwable);
    }

    public void logThrowable(Throwable tr) {
        logError(tr.getMessage(), tr);
    }

    public void logError(String errorMessage, Throwable tr) {
        Log.e(tag, errorMessage, tr);
    }

    public void dumpIntentExtras(Intent intent) {
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                final Set<String> set = extras.keySet();
                for (String key : set) {
                    if (key != null) {
                        // Each key goes through debug, so nothing is printed outside debug mode.
                        // The line is concatenated before the call and is not formatted.
                        debug("Dump: " + key + " = " + extras.get(key) + "\n");
                    }
                }
            }
        }
    }

    public String intentExtrasToString(Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                final Set<String> set = extras.keySet();
                for (String key : set) {
                    if (key != null) {
                        // Each entry ends with a comma, e.g. "{a = 1,b = 2,}". A null or
                        // extra-less intent gives "{}".
                        sb.append(key + " = " + extras.get(key) + ",");
                    }
                }
            }
        }
        sb.append("}");
        return sb.toString();
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    public Throwable captureStackTrace() {
        Throwable result;
        try {
            // Throwing and catching here records the caller's stack in the returned exception
            // without throwing to the caller.
            throw new RuntimeException();
        } catch (Exception e) {
            result = e;
        }
        return result;
    }

    public String format(String format, Object... arguments) {
        if (GlinkSdk.isDebugMode()) {
            try {
                // Invalid format strings or mismatched arguments leave the raw format string as
                // the result.
                format = String.format(format, arguments);
            } catch (Exception e) {
                // nop.
            }
        } else {
            format = String.format(format, arguments);
        }
        return format;
    }
}
