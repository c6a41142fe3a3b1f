/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): a conversation and its messages, kept in memory.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, group or chat room, oldest first. There is no database
 * behind it: what the SDK would load from its local store is read from this list.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat,
        GroupChat,
        ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * The newest message, or null when there is none.
     */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Up to pageSize messages just before the message startMsgId, oldest first, in a new list. A
     * null startMsgId gives the newest pageSize messages; an unknown one gives none.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? messages.size() : indexOf(startMsgId);
        if (end < 0 || pageSize <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
        }
    }

    /**
     * Adds the message after all others.
     */
    public synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    synchronized EMMessage findMessage(String msgId) {
        int index = indexOf(msgId);
        return index < 0 ? null : messages.get(index);
    }

    /**
     * Stores a message from the server's history: it replaces a stored one with the same id,
     * otherwise it goes after the stored messages that are not newer.
     */
    synchronized void importMessage(EMMessage message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            messages.set(index, message);
            return;
        }
        int position = messages.size();
        while (position > 0 && messages.get(position - 1).getMsgTime() > message.getMsgTime()) {
            position--;
        }
        messages.add(position, message);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (msgId != null && msgId.equals(messages.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }
}
