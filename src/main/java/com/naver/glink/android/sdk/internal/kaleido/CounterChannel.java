/*
 * Mirrors one named counter of the realtime client. connect joins the channel, and its listener
 * stores each count the client reports before it calls the subclass hook: onLoaded on joining,
 * onChanged on each change. add stores the value the client returns, not count plus delta.
 * getCount is 0 until one of these has run.
 */
package com.naver.glink.android.sdk.internal.kaleido;

import com.naver.kaleido.KaleidoClient;

/**
 * A realtime channel holding one count that every joined device changes and sees.
 */
public abstract class CounterChannel {
    private final KaleidoClient client;
    private final String name;
    private int count;

    public CounterChannel(KaleidoClient client, String name) {
        this.client = client;
        this.name = name;
    }

    public void connect() {
        client.join(name, new KaleidoClient.Listener() {
            @Override
            public void onJoined(int count) {
                CounterChannel.this.count = count;
                onLoaded(count);
            }

            @Override
            public void onCountChanged(int count, boolean isFromThisClient) {
                // The client's isFromThisClient flag is passed on as isFromLocalDevice.
                CounterChannel.this.count = count;
                onChanged(count, isFromThisClient);
            }
        });
    }

    public void disconnect() {
        client.leave(name);
    }

    public int increment() {
        return add(1);
    }

    public int decrement() {
        return add(-1);
    }

    /**
     * @return the count after adding delta
     */
    public int add(int delta) {
        count = client.add(name, delta);
        return count;
    }

    /**
     * The count as this device last saw it.
     */
    public int getCount() {
        return count;
    }

    public abstract void onLoaded(int count);

    public abstract void onChanged(int count, boolean isFromLocalDevice);
}
