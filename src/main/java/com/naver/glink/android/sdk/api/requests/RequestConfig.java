package com.naver.glink.android.sdk.api.requests;

public class RequestConfig {
    private static final String VERSION = "2.6.0";

    /**
     * The SDK's version, which scopes the per-version preferences.
     */
    public static String getVersionString() {
        return VERSION;
    }
}
