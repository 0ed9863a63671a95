/*
 * Builds chat requests for one stream and returns them unsent, for the caller to execute. Both
 * requests use a URL made from RequestConfig's base URL, so setBaseUrl must run first, and from
 * the encoded stream id. History is paged by passing a timestamp taken from an earlier response's
 * metaData.
 */
package com.naver.glink.android.sdk.api.streaming;

import android.net.Uri;

import com.naver.glink.android.sdk.api.requests.RequestConfig;
import com.naver.plug.android.core.api.request.Request;

import java.util.List;

/**
 * Requests of a stream's chat.
 */
public class StreamingApi {
    public static class ChatHistoryResponse {
        public static class MetaData {
            public boolean last;
            public String lastTimeStamp;
        }

        public MetaData metaData;
        // Newest first.
        public List<ChattingMessage> messages;
    }

    private static String chatsUrl(String streamId) {
        // Uri.encode escapes "/" and other reserved characters, so an id such as "a/b" becomes
        // "a%2Fb" and stays one path segment.
        return RequestConfig.getBaseUrl() + "/streamings/" + Uri.encode(streamId) + "/chats";
    }

    /**
     * A page of the messages written before lastTimeStamp; null asks for the newest page.
     */
    public static Request<ChatHistoryResponse> requestChatHistory(String streamId,
                                                                  String lastTimeStamp) {
        String url = chatsUrl(streamId);
        // With null the URL has no query at all.
        if (lastTimeStamp != null) {
            url += "?lastTimeStamp=" + Uri.encode(lastTimeStamp);
        }
        return new Request<>("GET", url, null, ChatHistoryResponse.class);
    }

    public static Request<ChattingMessage> requestSendMessage(String streamId,
                                                              ChattingMessage.MessageType messageType,
                                                              String content) {
        // Only the type and content are set; the id, createdAt and own keep their defaults of 0
        // and false in the request body.
        ChattingMessage message = new ChattingMessage();
        message.messageType = messageType;
        message.content = content;
        return new Request<>("POST", chatsUrl(streamId), message, ChattingMessage.class);
    }
}
