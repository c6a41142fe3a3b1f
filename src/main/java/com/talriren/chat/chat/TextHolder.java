/*
 * Shows a received text message: the avatar, plus the message text with emoji codes turned into
 * spans through the same EaseSmileUtils call used for sent text. Unlike the sent-text row, it has
 * no send-status views and no width cap.
 */
package com.talriren.chat.chat;

import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talriren.chat.R;
import com.talriren.chat.utils.EaseSmileUtils;

public class TextHolder extends BaseChatHolder {

    private AppCompatImageView ivAvatar;
    private TextView tvText;
    private TextView iv_first_name;

    public TextHolder(ViewGroup parent) {
        super(parent, R.layout.chat_item_text, 7);
        initView(itemView);
    }

    @Override
    public void onBind(EMMessage item) {
        super.onBind(item);
        bindAvatar(ivAvatar, item);
        // The cast depends on the adapter creating this holder only for received TXT messages, or
        // as its fallback.
        EMTextMessageBody textMessageBody = (EMTextMessageBody) item.getBody();
        Spannable text = EaseSmileUtils.getSmiledText(mContext, textMessageBody.getMessage());
        // SPANNABLE keeps the emoji spans from being dropped when the text is set.
        tvText.setText(text, TextView.BufferType.SPANNABLE);
    }

    private void initView(View view) {
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvText = view.findViewById(R.id.tv_text);
        iv_first_name = view.findViewById(R.id.iv_first_name);
    }

    public void putLongClickListener(String name) {
    }


}
