/*
 * Sends and receives typed messages on one named realtime channel. send turns a T into JSON with a
 * shared Gson, and the listener parses each incoming string back into the class given to the
 * constructor before it calls onMessage. onConnected fires once the join completes.
 */
package com.naver.glink.android.sdk.internal.kaleido;

import com.google.gson.Gson;
import com.naver.kaleido.KaleidoClient;

/**
 * A realtime channel of messages of one type, carried as JSON.
 */
public abstract class MessageChannel<T> {
    private static final Gson GSON = new Gson();

    private final KaleidoClient client;
    private final String name;
    private final Class<T> type;

    public MessageChannel(KaleidoClient client, String name, Class<T> type) {
        this.client = client;
        this.name = name;
        this.type = type;
    }

    public void connect() {
        client.join(name, new KaleidoClient.Listener() {
            @Override
            public void onJoined(int count) {
                onConnected();
            }

            @Override
            public void onMessage(String message, boolean isFromThisClient) {
                // The Class object is needed because T is erased at runtime, so Gson cannot learn
                // the target type any other way.
                MessageChannel.this.onMessage(GSON.fromJson(message, type), isFromThisClient);
            }
        });
    }

    public void disconnect() {
        client.leave(name);
    }

    public void send(T message) {
        client.send(name, GSON.toJson(message));
    }

    public abstract void onConnected();

    public abstract void onMessage(T message, boolean isFromLocalDevice);
}
