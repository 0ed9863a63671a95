package com.naver.glink.android.sdk.internal.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The SDK's one event bus, held to the main thread.
 */
public class EventBus {
    /**
     * ThreadEnforcer.MAIN makes register, unregister and post throw when called off the main
     * thread.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN);

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(Object event) {
        // Otto delivers to the subscribers before post returns.
        BUS.post(event);
    }
}
