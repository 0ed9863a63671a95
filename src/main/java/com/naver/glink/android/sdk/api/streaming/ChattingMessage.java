package com.naver.glink.android.sdk.api.streaming;

/**
 * One chat message of a stream; own marks a message that this user sent.
 */
public class ChattingMessage {
    public enum MessageType {
        TEXT
    }

    public long messageId;
    public MessageType messageType;
    public String content;
    public long createdAt;
    public boolean own;

    /**
     * A field-by-field copy; every field is a primitive, an enum or a String, so the copy shares
     * nothing that can change.
     */
    public ChattingMessage copy() {
        ChattingMessage copy = new ChattingMessage();
        copy.messageId = messageId;
        copy.messageType = messageType;
        copy.content = content;
        copy.createdAt = createdAt;
        copy.own = own;
        return copy;
    }
}
