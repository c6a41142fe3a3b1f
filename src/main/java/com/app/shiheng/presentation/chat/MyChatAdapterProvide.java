/*
 * Supplies the chat component with MyChatAdapter, so chat lists built through ChatComponent get
 * the diagnosis card and system rows.
 */
package com.app.shiheng.presentation.chat;

import com.hyphenate.chat.EMMessage;
import com.talriren.chat.ChatComponent;
import com.talriren.chat.chat.ChatAdapter;

import java.util.List;

public class MyChatAdapterProvide implements ChatComponent.ChatAdapterProvide {
    @Override
    public ChatAdapter provideChatAdapter(List<EMMessage> emMessages) {
        return new MyChatAdapter(emMessages);
    }
}
