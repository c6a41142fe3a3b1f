package com.talriren.chat.utils;

import com.hyphenate.chat.EMConversation;

/**
 * Converts between a conversation type and the int that travels in Intents: 1 single chat,
 * 2 group chat, 3 chat room.
 */
public final class ChatCommonUtils {

    private static final int TYPE_CHAT = 1;
    private static final int TYPE_GROUP_CHAT = 2;
    private static final int TYPE_CHAT_ROOM = 3;

    private ChatCommonUtils() {
    }

    /**
     * The type for the int; an unknown value gives a single chat.
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        switch (chatType) {
            case TYPE_GROUP_CHAT:
                return EMConversation.EMConversationType.GroupChat;
            case TYPE_CHAT_ROOM:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    public static int getConversationType2Int(EMConversation.EMConversationType type) {
        if (type == EMConversation.EMConversationType.GroupChat) {
            return TYPE_GROUP_CHAT;
        } else if (type == EMConversation.EMConversationType.ChatRoom) {
            return TYPE_CHAT_ROOM;
        }
        return TYPE_CHAT;
    }
}
