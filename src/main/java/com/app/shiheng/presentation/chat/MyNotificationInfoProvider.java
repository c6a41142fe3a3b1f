/*
 * Gives the chat library's notifier the text, title, launch target and icon for a notification
 * about an incoming message.
 */
package com.app.shiheng.presentation.chat;

import android.content.Intent;

import com.app.shiheng.AppContext;
import com.app.shiheng.R;
import com.app.shiheng.presentation.activity.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.talriren.chat.utils.EaseCommonUtils;
import com.talriren.chat.utils.EaseNotifier;

public class MyNotificationInfoProvider implements EaseNotifier.EaseNotificationInfoProvider {

    @Override
    public String getDisplayedText(EMMessage message) {
        String ticker = EaseCommonUtils.getMessageDigest(message,
                AppContext.context());
        return ticker;
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum,
                                int messageNum) {
        String text = EaseCommonUtils.getMessageDigest(message,
                AppContext.context());
        // Several conversations put both counts in a parenthesised suffix; for example, 3
        // conversations and 5 messages add a note carrying 3 and 5. One conversation with several
        // messages adds only the message count. A single message adds nothing.
        if (fromUsersNum > 1) {
            text = text + "（" + fromUsersNum + "个对话发来" + messageNum
                    + "条消息）";
        } else if (messageNum > 1) {
            text = text + "（" + messageNum + "条消息）";
        }
        return text;
    }

    @Override
    public String getTitle(EMMessage message) {
        String title;
        String conversationId = message.conversationId();
        // Group chats use the locally known group name and fall back to the conversation id when
        // the group is not found; other chats use the conversation id.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup emGroup = EMClient.getInstance().groupManager()
                    .getGroup(conversationId);
            title = emGroup != null ? emGroup.getGroupName() : conversationId;
        } else {
            title = conversationId;
        }
        return title;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        // Every notification opens MainActivity, whatever the message.
        Intent intent = new Intent(AppContext.context(), MainActivity.class);
        return intent;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        return R.mipmap.app_icon;
    }

}
