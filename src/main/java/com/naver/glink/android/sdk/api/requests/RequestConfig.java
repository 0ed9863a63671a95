package com.naver.glink.android.sdk.api.requests;

public class RequestConfig {
    private static final String VERSION = "2.6.0";
    /**
     * Null until setBaseUrl is called, so it must be set before any request URL is built.
     */
    private static String baseUrl;

    /**
     * The SDK's version, which scopes the per-version preferences.
     */
    public static String getVersionString() {
        return VERSION;
    }

    /**
     * The API server's base URL, e.g. "http://localhost:8080", which every request starts with.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
