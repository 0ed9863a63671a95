// Stand-in for the plug core library's RequestListener, which is not served: a request's answer,
// called back on the main thread.
package com.naver.plug.android.core.api.request;

import android.support.annotation.NonNull;

import com.naver.plug.android.core.api.PlugError;

public abstract class RequestListener<T> {
    public abstract void onSuccess(@NonNull T response);

    /**
     * Called last, after success and failure alike; lastError is null on success.
     */
    public void onFinally(T response, PlugError lastError) {
    }
}
