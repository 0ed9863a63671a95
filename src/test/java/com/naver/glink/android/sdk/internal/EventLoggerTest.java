/*
 * Robolectric test of EventLogger against a local ApiServer. It logs three events: one with
 * statistics off, one in BETA, and one in RELEASE with statistics on. It then expects the server
 * to hold only the last event, with its action strings and its streamingId param.
 */
package com.naver.glink.android.sdk.internal;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.MainLooper;
import com.naver.glink.android.sdk.api.requests.RequestConfig;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent.JackpotAction;
import com.naver.glink.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    @Test
    public void eventsAreSentOnlyWhenTrackingAndStatisticsAreOn() throws Exception {
        ApiServer server = new ApiServer(20);
        RequestConfig.setBaseUrl(server.getUrl());
        // init comes before the flag changes because it makes a new instance with statistics on,
        // which would undo any earlier setting.
        GlinkSdk.init(RuntimeEnvironment.getApplication(), 1, 0);
        GlinkSdk.setStatisticsEnabled(false);
        EventLogger.logEventWithArticleId(JackpotAction.ARTICLE_VIEW, 7);
        GlinkSdk.setStatisticsEnabled(true);
        GlinkSdk.getInstance().environment = GlinkSdk.Environment.BETA;
        EventLogger.logEventWithArticleId(JackpotAction.ARTICLE_VIEW, 8);

        GlinkSdk.getInstance().environment = GlinkSdk.Environment.RELEASE;
        EventLogger.logEventWithStreamingId(JackpotAction.STREAMING_VIEW, "42");
        // Idles the main looper until the server has an event, for five seconds at most, before
        // the server is stopped and the events are counted.
        MainLooper.await(() -> !server.getEvents().isEmpty());
        server.stop();

        assertEquals(1, server.getEvents().size());
        JsonObject event = server.getEvents().get(0);
        assertEquals("view", event.get("action").getAsString());
        assertEquals("streaming", event.get("sceneId").getAsString());
        assertEquals("streaming_view", event.get("classifier").getAsString());
        // The streaming id sent as "42" arrives as the streamingId entry of params.
        assertEquals("42", event.getAsJsonObject("params").get("streamingId").getAsString());
    }
}
