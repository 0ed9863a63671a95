package com.naver.glink.android.sdk.internal.kaleido;

import android.app.Activity;

import com.naver.kaleido.KaleidoClient;

/**
 * Holds this device's one realtime client while the SDK is connected.
 */
public class KaleidoManager {
    public interface ConnectCallback {
        void onConnected(KaleidoClient kaleidoClient);
    }

    private static KaleidoClient client;

    /**
     * Calls back on the activity's UI thread with the client, made on the first connect.
     */
    public static void connect(Activity activity, final ConnectCallback callback) {
        // One client is reused across connects until disconnect clears it.
        if (client == null) {
            client = new KaleidoClient();
        }
        // Captured in a local, so a disconnect before the Runnable runs still hands the callback a
        // client, never null.
        final KaleidoClient connected = client;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onConnected(connected);
            }
        });
    }

    public static void disconnect() {
        if (client != null) {
            client.disconnect();
            // Cleared so the next connect makes a new client.
            client = null;
        }
    }
}
