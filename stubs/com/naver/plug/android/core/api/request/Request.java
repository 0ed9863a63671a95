// Stand-in for the plug core library's Request, which is not served: one HTTP call to the API,
// its JSON answer mapped to the response type with Gson and handed to the listener on the main
// thread.
package com.naver.plug.android.core.api.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.naver.plug.android.core.api.PlugError;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Request<T> {
    private static final Gson GSON = new Gson();

    private final String method;
    private final String url;
    private final Object body;
    private final Class<T> responseType;

    /**
     * @param body sent as JSON when not null
     */
    public Request(String method, String url, Object body, Class<T> responseType) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.responseType = responseType;
    }

    /**
     * Runs the call off the main thread; a null listener sends and forgets.
     */
    public void execute(Context context, final RequestListener<T> listener) {
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(() -> {
            T response = null;
            PlugError error = null;
            try {
                response = call();
            } catch (Exception e) {
                error = new PlugError(e.toString());
            }
            final T result = response;
            final PlugError lastError = error;
            handler.post(() -> {
                if (listener != null) {
                    if (lastError == null) {
                        listener.onSuccess(result);
                    }
                    listener.onFinally(result, lastError);
                }
            });
        }).start();
    }

    private T call() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, responseType);
            }
        } finally {
            connection.disconnect();
        }
    }
}
