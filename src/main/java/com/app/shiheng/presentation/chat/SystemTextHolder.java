/*
 * Renders a system text message in the chat list: the holder inflates its own layout and, on bind,
 * shows the message text with emoticon codes turned into images.
 */
package com.app.shiheng.presentation.chat;

import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shiheng.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talriren.chat.chat.BaseChatHolder;
import com.talriren.chat.utils.EaseSmileUtils;

public class SystemTextHolder extends BaseChatHolder {

    private AppCompatImageView ivAvatar;
    private TextView tvText;

    public SystemTextHolder(ViewGroup parent) {
        super(parent, R.layout.chat_item_system_text, 3);
        initView(itemView);
    }

    @Override
    public void onBind(EMMessage message) {
        super.onBind(message);
        // The body is cast to a text body, so this holder fits only text messages.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(mContext, txtBody.getMessage());
        tvText.setText(span, TextView.BufferType.SPANNABLE);

    }

    private void initView(View itemView) {
        ivAvatar = (AppCompatImageView) itemView.findViewById(R.id.iv_avatar);
        tvText = (TextView) itemView.findViewById(R.id.tv_text);
    }

}
