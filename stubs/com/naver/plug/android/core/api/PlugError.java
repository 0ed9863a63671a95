// Stand-in for the plug core library's PlugError, which is not served: why a request failed.
package com.naver.plug.android.core.api;

public class PlugError {
    public final String message;

    public PlugError(String message) {
        this.message = message;
    }
}
