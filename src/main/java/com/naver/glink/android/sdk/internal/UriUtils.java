/*
 * Passes the string to Uri.parse unchanged.
 */
package com.naver.glink.android.sdk.internal;

import android.net.Uri;

public class UriUtils {
    public static Uri parse(String url) {
        return Uri.parse(url);
    }
}
