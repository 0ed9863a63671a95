/*
 * Sends JackpotEvent statistics for a JackpotAction, optionally with one parameter such as a
 * streaming or article id. Every public entry funnels into logEventWithParams, which sends only
 * when tracking and SDK statistics are both enabled and an app context exists.
 */
package com.naver.glink.android.sdk.internal;

import android.content.Context;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;

import java.util.HashMap;
import java.util.Map;

public class EventLogger {
    public static void logEvent(JackpotEvent.JackpotAction action) {
        logEventWithParams(action, null);
    }

    public static void logEventWithStreamingId(JackpotEvent.JackpotAction action,
                                               String streamingId) {
        // Each call builds a fresh single-entry map, so parameters are never shared between
        // events.
        Map<String, Object> params = new HashMap<>();
        params.put("streamingId", streamingId);
        logEventWithParams(action, params);
    }

    public static void logEventWithArticleId(JackpotEvent.JackpotAction action,
                                             int articleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        logEventWithParams(action, params);
    }

    public static void logEventWithParams(JackpotEvent.JackpotAction action,
                                          Map<String, Object> params) {
        if (isTrackingEnabled() && GlinkSdk.isStatisticsEnabled()) {
            JackpotEvent event = new JackpotEvent();
            // Action, scene id and classifier are copied from the enum value, so all three always
            // travel together.
            event.setAction(action.getAction());
            event.setSceneId(action.getSceneId());
            event.setClassifier(action.getClassifier());
            // A null params map leaves the event's params unset rather than replacing them with an
            // empty map.
            if (params != null) {
                event.setParams(params);
            }
            Context context = GlinkSdk.getAppContext();
            // Without an application context, the event is dropped silently.
            if (context != null) {
                event.send(context);
            }
        }
    }

    public static boolean isTrackingEnabled() {
        // Release 모드이거나, Beta 모드도 디버그 모드도 아닐 때 트래킹
        return GlinkSdk.isRelease() || !(GlinkSdk.isBeta() || GlinkSdk.isDebugMode());
    }
}
