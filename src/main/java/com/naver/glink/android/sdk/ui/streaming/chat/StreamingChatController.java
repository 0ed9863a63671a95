/*
 * Connects one live stream to three realtime channels, for chat, reactions and viewer count, and
 * loads older chat pages over the API. Results from channels, history and sent messages become
 * event objects posted to the EventBus on the main thread, so listeners can update views directly.
 * connect must run first: the channel fields stay null until its callback fires, which is why
 * methods that use them check for null. The context given to the constructor must be an Activity,
 * since connect casts it.
 */
package com.naver.glink.android.sdk.ui.streaming.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.api.streaming.StreamingApi;
import com.naver.glink.android.sdk.api.streaming.StreamingApi.ChatHistoryResponse;
import com.naver.glink.android.sdk.internal.event.EventBus;
import com.naver.glink.android.sdk.internal.kaleido.CounterChannel;
import com.naver.glink.android.sdk.internal.kaleido.KaleidoManager;
import com.naver.glink.android.sdk.internal.kaleido.MessageChannel;
import com.naver.kaleido.KaleidoClient;
import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.request.Request;
import com.naver.plug.android.core.api.request.RequestListener;

import java.util.Collections;
import java.util.List;

public class StreamingChatController {
  /**
   * isRefresh is set from the history flag: true for a history page, false for a live or just-sent
   * message.
   */
  public static class MessagesEvent {
    public final boolean isRefresh;
    final boolean isFirstPage;
    public final String roomId;
    public final List<ChattingMessage> messages;

    MessagesEvent(boolean isRefresh, boolean isFirstPage, String roomId,
                  List<ChattingMessage> messages) {
      this.isRefresh = isRefresh;
      this.isFirstPage = isFirstPage;
      this.roomId = roomId;
      this.messages = messages;
    }
  }

  public static class ViewerCountEvent {
    public final String roomId;
    public final int viewerCount;

    ViewerCountEvent(String roomId, int viewerCount) {
      this.roomId = roomId;
      this.viewerCount = viewerCount;
    }
  }

  public static class ReactionEvent {
    public final String roomId;
    public final int count;
    public final boolean isLocal;
    public final boolean isSilent;

    ReactionEvent(String roomId, int count, boolean isLocal, boolean isSilent) {
      this.roomId = roomId;
      this.count = count;
      this.isLocal = isLocal;
      this.isSilent = isSilent;
    }
  }

  /**
   * Shared by all instances, so every event is delivered on the main looper.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Context context;
  public final String streamId;
  private final boolean isHost;
  private ChatHistoryResponse historyResponse;
  private Request<ChatHistoryResponse> historyRequest = null;
  private MessageChannel<ChattingMessage> chatChannel;
  private CounterChannel reactionChannel;
  private CounterChannel viewerCountChannel;

  public StreamingChatController(Context context, String streamId, boolean isHost) {
    this.context = context;
    this.streamId = streamId;
    this.isHost = isHost;
  }

  /**
   * Channel names are prefix, kind and stream id joined by colons, e.g.
   * glink:streamingChat:<streamId>, so all viewers of one stream meet on the same channels.
   */
  private String buildChannelName(String channelName) {
    return (GlinkSdk.isGlink() ? "glink:" : "plug:")
            + channelName + ":"
            + streamId;
  }

  public void connect() {
    KaleidoManager.connect((Activity) context, new KaleidoManager.ConnectCallback() {
      @Override
      public void onConnected(KaleidoClient kaleidoClient) {
        chatChannel = createChatChannel(kaleidoClient);
        chatChannel.connect();
        reactionChannel = createReactionChannel(kaleidoClient);
        reactionChannel.connect();
        viewerCountChannel = createViewerCountChannel(kaleidoClient);
        viewerCountChannel.connect();
      }
    });
  }

  private MessageChannel<ChattingMessage> createChatChannel(KaleidoClient kaleidoClient) {
    return new MessageChannel<ChattingMessage>(kaleidoClient,
            buildChannelName("streamingChat"), ChattingMessage.class) {
      @Override
      public void onConnected() {
      }

      @Override
      public void onMessage(ChattingMessage message, boolean isFromLocalDevice) {
        // Viewers drop messages from this device because appendMessage already posted them
        // locally; the host still receives them.
        if (message != null && (isHost || !isFromLocalDevice)) {
          dispatchMessages(false, false, Collections.singletonList(message));
        }
      }
    };
  }

  private CounterChannel createReactionChannel(KaleidoClient kaleidoClient) {
    return new CounterChannel(kaleidoClient, buildChannelName("streamingReactionLike")) {
      @Override
      public void onLoaded(int count) {
        postEvent(new ReactionEvent(streamId, count, false, false));
      }

      @Override
      public void onChanged(int count, boolean isFromLocalDevice) {
        // Remote reaction changes are marked silent; a local tap is posted directly by
        // sendReactionCount, so its change is not posted again.
        if (isFromLocalDevice) {
          return;
        }
        postEvent(new ReactionEvent(streamId, count, false, true));
      }
    };
  }

  private CounterChannel createViewerCountChannel(KaleidoClient kaleidoClient) {
    return new CounterChannel(kaleidoClient, buildChannelName("streamingViewerCount")) {
      @Override
      public void onLoaded(int count) {
        // A viewer who is not the host counts itself in on joining
        if (!isHost) {
          increment();
        }
        // The event carries the loaded count, read before this viewer's own increment.
        postEvent(new ViewerCountEvent(streamId, count));
      }

      @Override
      public void onChanged(int count, boolean isFromLocalDevice) {
        postEvent(new ViewerCountEvent(streamId, count));
      }
    };
  }

  /**
   * Channels that were never created, because connect had not completed, are skipped before
   * KaleidoManager.disconnect is called.
   */
  public void disconnect() {
    if (chatChannel != null) {
      chatChannel.disconnect();
    }
    if (reactionChannel != null) {
      reactionChannel.disconnect();
    }
    if (viewerCountChannel != null) {
      // A viewer takes itself back out before the channel closes, matching the increment made on
      // load.
      if (!isHost) {
        viewerCountChannel.decrement();
      }
      viewerCountChannel.disconnect();
    }

    KaleidoManager.disconnect();
  }

  void loadChatHistory(Context context) {
    // Only one history request runs at a time; onFinally clears the field afterwards.
    if (historyRequest != null) {
      return;
    }
    String lastMessageTime = null;
    ChatHistoryResponse.MetaData metaData =
            historyResponse != null ? historyResponse.metaData : null;
    // Paging stops once a page was marked last. Otherwise the previous page's lastTimeStamp is
    // sent as the cursor, and the first call sends null.
    if (metaData != null && metaData.last) {
      return;
    }
    if (metaData != null) {
      lastMessageTime = metaData.lastTimeStamp;
    }
    historyRequest =
            StreamingApi.requestChatHistory(streamId, lastMessageTime);
    historyRequest.execute(context,
            new RequestListener<ChatHistoryResponse>() {
              @Override
              public void onSuccess(@NonNull ChatHistoryResponse response) {
                // A response without metadata is treated as the final page, so no further requests
                // are made.
                if (response.metaData == null) {
                  response.metaData = new ChatHistoryResponse.MetaData();
                  response.metaData.last = true;
                }

                boolean isFirstPage = historyResponse == null;
                historyResponse = response;
                // The page is reversed in place before dispatch, and isFirstPage is true only when
                // no earlier page was stored.
                Collections.reverse(response.messages);
                dispatchMessages(true, isFirstPage, response.messages);
              }

              @Override
              public void onFinally(ChatHistoryResponse response, PlugError lastError) {
                historyRequest = null;
              }
            });
  }

  private void dispatchMessages(final boolean isHistory, final boolean isFirstPage,
                                final List<ChattingMessage> messages) {
    postEvent(new MessagesEvent(isHistory, isFirstPage, streamId, messages));
  }

  private void postEvent(final Object event) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        EventBus.post(event);
      }
    });
  }

  void sendText(String text) {
    sendMessage(ChattingMessage.MessageType.TEXT, text);
  }

  /**
   * Only a successful send reaches appendMessage; a failed send posts nothing.
   */
  private void sendMessage(final ChattingMessage.MessageType messageType, String content) {
    StreamingApi.requestSendMessage(streamId, messageType, content)
            .execute(context, new RequestListener<ChattingMessage>() {
                      @Override
                      public void onSuccess(@NonNull ChattingMessage message) {
                        appendMessage(message);
                      }
                    }
            );
  }

  public void sendReactionCount() {
    if (reactionChannel != null) {
      // The count returned by increment is posted at once as a local, silent event.
      int count = reactionChannel.increment();
      postEvent(new ReactionEvent(streamId, count, true, true));
    }
  }

  private void appendMessage(ChattingMessage message) {
    if (chatChannel != null) {
      // A copy with own cleared goes out on the channel, while the original, unchanged, is posted
      // locally.
      ChattingMessage cloneMessage = message.copy();
      cloneMessage.own = false;
      chatChannel.send(cloneMessage);
    }

    dispatchMessages(false, false, Collections.singletonList(message));
  }

  public void updateViewerCount(int viewerCount) {
    if (isHost && viewerCountChannel != null) {
      // Only the host adjusts the shared counter, and it does so by the difference to the target:
      // a count of 10 and a viewerCount of 14 adds 4; equal values post nothing.
      int viewerCountDiff = viewerCount - viewerCountChannel.getCount();
      if (viewerCountDiff != 0) {
        viewerCountChannel.add(viewerCountDiff);

        postEvent(new ViewerCountEvent(streamId, viewerCount));
      }
    }
  }
}
