/*
 * Runs StreamingChatController against a local ApiServer that pages chat history two messages at a
 * time and a second KaleidoClient, other, joined to the chat, viewer-count and like channels named
 * after this test's stream id. The test registers itself on EventBus and keeps every posted event
 * in order; posted filters them by class. connect builds a controller and blocks on the main
 * looper until two events have arrived, and tearDown disconnects both clients and stops the
 * server, so each test must leave controller set.
 */
package com.naver.glink.android.sdk.ui.streaming.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.MainLooper;
import com.naver.glink.android.sdk.api.requests.RequestConfig;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.api.streaming.StreamingApi;
import com.naver.glink.android.sdk.internal.event.EventBus;
import com.naver.glink.android.sdk.ui.streaming.chat.StreamingChatController.MessagesEvent;
import com.naver.glink.android.sdk.ui.streaming.chat.StreamingChatController.ReactionEvent;
import com.naver.glink.android.sdk.ui.streaming.chat.StreamingChatController.ViewerCountEvent;
import com.naver.glink.server.ApiServer;
import com.naver.kaleido.KaleidoClient;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StreamingChatControllerTest {
    private final List<Object> events = new ArrayList<>();
    /** What the other device received: messages, and counts as "viewers=N" or "likes=N". */
    private final List<String> otherReceived = new ArrayList<>();
    private final KaleidoClient other = new KaleidoClient();
    // Channels outlive a test in this process, so each test has a stream of its own.
    private final String id = String.valueOf(System.nanoTime());
    private ApiServer server;
    private Activity activity;
    private StreamingChatController controller;

    /**
     * Taking Object makes this handler receive every event type posted while the test is
     * registered.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Page size 2 is what splits the five stored messages into the pages expected in the
        // history test.
        server = new ApiServer(2);
        RequestConfig.setBaseUrl(server.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlinkSdk.init(activity, 1, 0);
        EventBus.register(this);
        other.join("glink:streamingChat:" + id, new KaleidoClient.Listener() {
            @Override
            public void onMessage(String message, boolean isFromThisClient) {
                otherReceived.add(message);
            }
        });
        other.join("glink:streamingViewerCount:" + id, counter("viewers="));
        other.join("glink:streamingReactionLike:" + id, counter("likes="));
    }

    private KaleidoClient.Listener counter(final String prefix) {
        return new KaleidoClient.Listener() {
            @Override
            public void onCountChanged(int count, boolean isFromThisClient) {
                otherReceived.add(prefix + count);
            }
        };
    }

    @After
    public void tearDown() {
        EventBus.unregister(this);
        controller.disconnect();
        other.disconnect();
        server.stop();
    }

    private void connect(boolean isHost) throws InterruptedException {
        controller = new StreamingChatController(activity, id, isHost);
        controller.connect();
        // Two events are taken to mean the connection is up; later waits filter by type instead of
        // relying on indexes.
        MainLooper.await(() -> events.size() >= 2);
    }

    private <T> List<T> posted(Class<T> type) {
        return events.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private int lastViewerCount() {
        List<ViewerCountEvent> counts = posted(ViewerCountEvent.class);
        // -1 when no count has been posted, so a wait for a real count never matches early.
        return counts.isEmpty() ? -1 : counts.get(counts.size() - 1).viewerCount;
    }

    @Test
    public void aViewerCountsItselfInAndOut() throws Exception {
        connect(false);
        MainLooper.await(() -> lastViewerCount() == 1);
        assertTrue(otherReceived.contains("viewers=1"));
        controller.disconnect();
        // The viewer's leave brings the count seen by the other client back from 1 to 0.
        MainLooper.await(() -> otherReceived.contains("viewers=0"));
        controller = new StreamingChatController(activity, id, false);
    }

    @Test
    public void sendTextStoresAndPostsTheMessageAsOwn() throws Exception {
        connect(false);
        controller.sendText("hello");
        MainLooper.await(() -> otherReceived.stream().anyMatch(m -> m.contains("hello")));
        // The server stored the text, and the copy the other client received is marked own false,
        // unlike the server's answer.
        assertEquals("hello", server.getMessages(id).get(0).get("content").getAsString());
        assertTrue(otherReceived.stream().anyMatch(m -> m.contains("\"own\":false")));

        other.send("glink:streamingChat:" + id, "{\"messageType\":\"TEXT\",\"content\":\"hi\"}");
        MainLooper.await(() -> posted(MessagesEvent.class).size() == 2);
        List<MessagesEvent> messages = posted(MessagesEvent.class);
        // The viewer's own echo is not posted.
        assertTrue(messages.get(0).messages.get(0).own);
        assertEquals("hello", messages.get(0).messages.get(0).content);
        // The other client's message arrives as a second, non-refresh event after the sender's own
        // one.
        assertEquals("hi", messages.get(1).messages.get(0).content);
        assertFalse(messages.get(1).isRefresh);
    }

    @Test
    public void chatHistoryPagesBackUntilTheLast() throws Exception {
        for (int i = 1; i <= 5; i++) {
            final int stored = i;
            StreamingApi.requestSendMessage(id, ChattingMessage.MessageType.TEXT, "m" + i).execute(activity, null);
            // Each send waits until it is stored, so the five messages are kept in order m1 to m5.
            MainLooper.await(() -> server.getMessages(id).size() == stored);
        }
        connect(false);
        // The server answers newest first, m5 m4, then m3 m2, then m1; each page is expected back
        // oldest first.
        String[] pages = {"[m4, m5]", "[m2, m3]", "[m1]"};
        for (int page = 0; page < pages.length; page++) {
            controller.loadChatHistory(activity);
            // Two calls per page while waiting for just one more event: a call made while a page
            // is still loading is expected not to fetch another.
            controller.loadChatHistory(activity);
            final int expected = page + 1;
            MainLooper.await(() -> posted(MessagesEvent.class).size() == expected);
            MessagesEvent event = posted(MessagesEvent.class).get(page);
            assertTrue(event.isRefresh);
            assertEquals(page == 0, event.isFirstPage);
            assertEquals(pages[page], event.messages.stream().map(m -> m.content).collect(Collectors.toList()).toString());
        }
        // After the server reported the last page, one more call must post nothing; the sleep lets
        // a request finish and the empty await drains the main looper.
        controller.loadChatHistory(activity);
        Thread.sleep(200);
        MainLooper.await(() -> true);
        assertEquals(3, posted(MessagesEvent.class).size());
    }

    @Test
    public void reactionsFromThisDeviceAreLocalAndFromOthersSilent() throws Exception {
        connect(false);
        // Worked example: connecting posts count 0, this device's tap gives 1 as local and silent,
        // and the other client's add of 1 brings it to 2.
        controller.sendReactionCount();
        other.add("glink:streamingReactionLike:" + id, 1);
        MainLooper.await(() -> posted(ReactionEvent.class).size() == 3);
        List<ReactionEvent> reactions = posted(ReactionEvent.class);
        assertEquals(0, reactions.get(0).count);
        assertTrue(reactions.get(1).isLocal && reactions.get(1).isSilent && reactions.get(1).count == 1);
        // This device's tap is posted once, the other device's change silent.
        assertTrue(reactions.get(2).isSilent && !reactions.get(2).isLocal && reactions.get(2).count == 2);
    }

    @Test
    public void theHostSeesItsOwnEchoAndSetsTheViewerCountByItsDifference() throws Exception {
        connect(true);
        controller.sendText("hello");
        MainLooper.await(() -> posted(MessagesEvent.class).size() == 2);
        // For the host, the second message event after one send is the channel's echo, and it is
        // not marked own.
        assertFalse(posted(MessagesEvent.class).get(1).messages.get(0).own);

        other.add("glink:streamingViewerCount:" + id, 3);
        MainLooper.await(() -> lastViewerCount() == 3);
        // Going by the test's name, the count moves from 3 to 10 by applying the difference, 7,
        // which the other client then sees as viewers=10.
        controller.updateViewerCount(10);
        MainLooper.await(() -> otherReceived.contains("viewers=10"));
        int posted = events.size();
        // Repeating the same count changes nothing, so no further event is posted and the last
        // count stays 10.
        controller.updateViewerCount(10);
        MainLooper.await(() -> true);
        assertEquals(posted, events.size());
        assertEquals(10, lastViewerCount());
    }
}
