/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the chat manager, keeping conversations and
 * messages in memory.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends and stores messages and tells the listeners about incoming ones. Conversations live in
 * memory for the logged-in user and are dropped at logout. Command messages are never stored.
 */
public class EMChatManager {

    /** Error code of a send while no user is logged in. */
    private static final int ERROR_USER_NOT_LOGIN = 201;
    /** Error code of a send whose attachment file is missing. */
    private static final int ERROR_FILE_NOT_FOUND = 400;

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * Stores the message in its conversation (created if needed) in state INPROGRESS and returns.
     * The send completes afterwards on the main thread: SUCCESS and onSuccess of the message's
     * status callback, or FAIL and onError when no user is logged in or an attachment file is
     * missing. Sending a stored message again (a retry) does not store it twice.
     */
    public void sendMessage(final EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            EMConversation conversation = getConversation(message.conversationId(),
                    typeOf(message.getChatType()), true);
            if (conversation.findMessage(message.getMsgId()) == null) {
                conversation.appendMessage(message);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completeSend(message);
            }
        });
    }

    private void completeSend(EMMessage message) {
        int errorCode = 0;
        String error = null;
        EMMessageBody body = message.getBody();
        if (!EMClient.getInstance().isConnected()) {
            errorCode = ERROR_USER_NOT_LOGIN;
            error = "未登录聊天服务器";
        } else if (body instanceof EMFileMessageBody
                && !new File(((EMFileMessageBody) body).getLocalUrl()).isFile()) {
            errorCode = ERROR_FILE_NOT_FOUND;
            error = "文件不存在";
        }
        message.setStatus(errorCode == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            if (errorCode == 0) {
                callback.onSuccess();
            } else {
                callback.onError(errorCode, error);
            }
        }
    }

    /**
     * The receive path: messages that arrived from the server for the logged-in user. Each is
     * marked received (RECEIVE, SUCCESS); chat messages are stored unread in their conversations
     * and passed to onMessageReceived, command messages only to onCmdMessageReceived. Listeners
     * are called on the calling thread.
     */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessage> chatMessages = new ArrayList<>();
        List<EMMessage> cmdMessages = new ArrayList<>();
        for (EMMessage message : messages) {
            message.setDirection(EMMessage.Direct.RECEIVE);
            message.setStatus(EMMessage.Status.SUCCESS);
            if (message.getType() == EMMessage.Type.CMD) {
                cmdMessages.add(message);
            } else {
                message.setUnread(true);
                getConversation(message.conversationId(), typeOf(message.getChatType()), true)
                        .appendMessage(message);
                chatMessages.add(message);
            }
        }
        for (EMMessageListener listener : messageListeners) {
            if (!chatMessages.isEmpty()) {
                listener.onMessageReceived(chatMessages);
            }
            if (!cmdMessages.isEmpty()) {
                listener.onCmdMessageReceived(cmdMessages);
            }
        }
    }

    /**
     * Stores messages from the server's history in their conversations, ordered by time; a stored
     * message with the same id is replaced. Listeners are not told.
     */
    public void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            getConversation(message.conversationId(), typeOf(message.getChatType()), true)
                    .importMessage(message);
        }
    }

    /**
     * Every conversation, by id.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /**
     * The conversation with this id, or null when there is none.
     */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /**
     * The conversation with this id; when there is none, a new one of the given type if
     * createIfNotExists, else null.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        EMConversation conversation;
        synchronized (this) {
            conversation = conversations.get(id);
            if (conversation != null || !createIfNotExists) {
                return conversation;
            }
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        for (EMConversationListener listener : conversationListeners) {
            listener.onCoversationUpdate();
        }
        return conversation;
    }

    /**
     * The stored message with this id in any conversation, or null.
     */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Would load the stored conversations into memory; here they are always in memory.
     */
    public void loadAllConversations() {
    }

    /**
     * Would fetch the image's thumbnail into a local file. Nothing reads such a file: rows show the
     * local image or load getThumbnailUrl()/getRemoteUrl() themselves, so there is nothing to do.
     */
    public void downloadThumbnail(EMMessage message) {
    }

    /**
     * Records that the voice message has been played.
     */
    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        conversationListeners.add(listener);
    }

    /**
     * Drops the logged-out user's conversations.
     */
    synchronized void clear() {
        conversations.clear();
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
