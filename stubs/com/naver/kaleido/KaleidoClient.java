// Stand-in for the Kaleido realtime client, whose service can't be had here: an in-process
// replacement. Each client is one device; clients in one process share channels by name, as the
// service would. A message sent on a channel reaches every client joined to it, a counter holds one
// count per channel that every joined client changes and sees, and each delivery, made through the
// main looper, says whether it came from the receiving client.
package com.naver.kaleido;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class KaleidoClient {
    public interface Listener {
        /** Delivered once after joining, with the channel's count. */
        default void onJoined(int count) {
        }

        default void onMessage(String message, boolean isFromThisClient) {
        }

        default void onCountChanged(int count, boolean isFromThisClient) {
        }
    }

    private static class Channel {
        int count;
        final Map<KaleidoClient, Listener> members = new LinkedHashMap<>();
    }

    private static final Map<String, Channel> CHANNELS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void join(String channelName, Listener listener) {
        synchronized (CHANNELS) {
            Channel channel = CHANNELS.computeIfAbsent(channelName, name -> new Channel());
            channel.members.put(this, listener);
            final int count = channel.count;
            deliver(channel, this, member -> member.onJoined(count));
        }
    }

    public void leave(String channelName) {
        synchronized (CHANNELS) {
            Channel channel = CHANNELS.get(channelName);
            if (channel != null) {
                channel.members.remove(this);
            }
        }
    }

    /**
     * Leaves every channel that this client joined.
     */
    public void disconnect() {
        synchronized (CHANNELS) {
            for (Channel channel : CHANNELS.values()) {
                channel.members.remove(this);
            }
        }
    }

    public void send(String channelName, final String message) {
        synchronized (CHANNELS) {
            Channel channel = CHANNELS.get(channelName);
            if (channel != null) {
                for (final KaleidoClient client : channel.members.keySet()) {
                    deliver(channel, client, member -> member.onMessage(message, client == this));
                }
            }
        }
    }

    /**
     * Adds delta to the channel's count and returns the new count.
     */
    public int add(String channelName, int delta) {
        synchronized (CHANNELS) {
            Channel channel = CHANNELS.computeIfAbsent(channelName, name -> new Channel());
            channel.count += delta;
            final int count = channel.count;
            for (final KaleidoClient client : channel.members.keySet()) {
                deliver(channel, client, member -> member.onCountChanged(count, client == this));
            }
            return count;
        }
    }

    /**
     * Delivers to the client's listener later, unless it has left the channel by then.
     */
    private static void deliver(final Channel channel, final KaleidoClient client,
                                final Consumer<Listener> delivery) {
        client.handler.post(() -> {
            Listener listener;
            synchronized (CHANNELS) {
                listener = channel.members.get(client);
            }
            if (listener != null) {
                delivery.accept(listener);
            }
        });
    }
}
