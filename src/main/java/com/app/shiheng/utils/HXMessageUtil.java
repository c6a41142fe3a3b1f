/*
 * Builds a short preview string for a chat message. Text bodies are unwrapped, and text wrapped in
 * brackets becomes an emoji label. Voice, image and other message types each map to a fixed label,
 * and a null message gives null.
 */
package com.app.shiheng.utils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

public class HXMessageUtil {

    /*
 * 获取对应的消息内容
 */
    public static String getMsgContent(EMMessage msg) {
        // Stays null when msg is null.
        String msgContent = null;
        if (msg != null) {
            if (msg.getType() == EMMessage.Type.TXT) {
                try {
                    EMMessageBody body = msg.getBody();
                    if (body != null) {
                        msgContent = ((EMTextMessageBody) body).getMessage();
                        String[] msgModel = null;
                        if (StringUtil.isNotEmpty(msgContent)) {
                            // Only a non-empty text is split. A text with no ':' gives a single
                            // element, and the original message is kept.
                            msgModel = msgContent.split(":");
                        }
                        // With exactly two parts, the second loses its first and last character.
                        // For example "a:[b]" becomes "b".
                        if (msgModel != null && msgModel.length == 2) {
                            if (StringUtil.isNotEmpty(msgModel[1])) {
                                // A second part of a single character, as in "a:x", gives
                                // substring(1, 0), which throws and falls into the catch.
                                msgContent = msgModel[1].substring(1, msgModel[1].length() - 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Also covers a body that is not an EMTextMessageBody, where the cast throws.
                    msgContent = "[文字]";
                }
                if (msgContent != null) {
                    // Any text that both starts with '[' and ends with ']' is shown as the emoji
                    // label.
                    if (msgContent.startsWith("[") && msgContent.endsWith("]")) {
                        msgContent = "[表情]";
                    }
                }
            } else if (msg.getType() == EMMessage.Type.VOICE) {
                // Voice, image and all remaining types get fixed labels and ignore the body.
                msgContent = "[语音]";
            } else if (msg.getType() == EMMessage.Type.IMAGE) {
                msgContent = "[图片]";
            } else {
                msgContent = "[有最新留言]";
            }
        }
        return msgContent;
    }

    /*
     * 获取聊天roomId
     */
    private static String getHXChatRoomId(EMMessage msg) {
        String hxChatRoomId = msg.getTo();
        if (msg.getFrom().toLowerCase().indexOf("pifubao") >= 0) {
            hxChatRoomId = msg.getFrom();
        }
        if (msg.getTo().toLowerCase().indexOf("pifubao") >= 0) {
            hxChatRoomId = msg.getTo();
        }
        return hxChatRoomId;
    }

}
