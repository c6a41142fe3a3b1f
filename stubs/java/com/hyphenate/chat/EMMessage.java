/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): a chat message with its body, state and
 * attributes.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One message. Messages made by the create* factories are outgoing: from the logged-in user, dated
 * now, with a new id, in state CREATE until EMChatManager.sendMessage sends them.
 */
public class EMMessage {

    public enum Type {
        TXT,
        IMAGE,
        VOICE,
        CMD
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Status {
        SUCCESS,
        FAIL,
        INPROGRESS,
        CREATE
    }

    public enum ChatType {
        Chat,
        GroupChat,
        ChatRoom
    }

    /**
     * Ids are a millisecond time followed by three digits of a counter, so each one is new within
     * the process and later ones compare greater.
     */
    private static final AtomicLong ID_SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000);

    private final Type type;
    private String msgId;
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private long msgTime;
    private long localTime;
    private boolean unread;
    private boolean listened;
    private EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.msgId = String.valueOf(ID_SEQUENCE.incrementAndGet());
        String currentUser = EMClient.getInstance().getCurrentUser();
        message.from = currentUser == null ? "" : currentUser;
        message.msgTime = System.currentTimeMillis();
        message.localTime = message.msgTime;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    /**
     * @param sendOriginalImage whether the original rather than a compressed copy would be
     *                          uploaded; there is no upload here, so it changes nothing
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        EMMessage message = createSendMessage(Type.IMAGE);
        message.addBody(new EMImageMessageBody(new File(filePath)));
        message.setTo(to);
        return message;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        EMMessage message = createSendMessage(Type.VOICE);
        message.addBody(new EMVoiceMessageBody(new File(filePath), timeLength));
        message.setTo(to);
        return message;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * Sets the message's body; a message has one.
     */
    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * The conversation the message belongs to: the group or room for group chats and chat rooms,
     * otherwise the other party.
     */
    public String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) {
            return from;
        }
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Whether a voice message has been played.
     */
    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /**
     * @throws HyphenateException when the attribute is not set
     */
    public String getStringAttribute(String key) throws HyphenateException {
        if (!attributes.containsKey(key)) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return attributes.get(key);
    }

    /**
     * The callback told how sending this message ends; it may be set after sendMessage, since the
     * send completes later on the main thread.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    @Override
    public String toString() {
        return "EMMessage{msgId=" + msgId + ", type=" + type + ", chatType=" + chatType + ", from=" + from
                + ", to=" + to + ", direct=" + direct + ", status=" + status + ", msgTime=" + msgTime + "}";
    }
}
