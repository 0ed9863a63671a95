package com.naver.glink.android.sdk.internal;

import android.content.Context;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A count above max shows capped, e.g. 1200 with max 999 gives "999+".
     */
    public static String formatCount(Context context, int count, int max) {
        // A count equal to max is shown as is, e.g. 999 with max 999 gives "999".
        return count > max ? max + "+" : String.valueOf(count);
    }
}
