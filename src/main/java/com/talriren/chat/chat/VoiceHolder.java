/*
 * Shows a received voice message with an unread badge. Binding fills the avatar, the duration and
 * the play state, and shows the badge while the message is not yet marked as listened. Starting
 * playback marks the message as listened, both on the object and through the chat manager, and
 * hides the badge.
 */
package com.talriren.chat.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talriren.chat.R;

public class VoiceHolder extends BaseVoiceHolder {


    private ImageView ivAvatar;
    private RelativeLayout flytRecording;
    private ImageView icVoicePlay;
    private TextView tvVoiceSecond;
    private View badge;

    public VoiceHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.chat_item_voice, 5);
        initView(itemView);
        // Only the recording area starts and stops playback, not the whole row.
        setPlaySwitch(flytRecording, icVoicePlay);
    }

    @Override
    public void onBind(EMMessage item) {
        super.onBind(item);
        bindAvatar(ivAvatar, item);
        bindSecond(item, tvVoiceSecond);
        bindVoicePlay(item);
        // Both branches set visibility because rows are reused; without the else, a recycled row
        // could keep the previous message's badge state.
        if (item.isListened()) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startVoicePlayAnimation() {
        // Runs the base animation first, then updates the listened state.
        super.startVoicePlayAnimation();
        EMMessage message = getItem();
        // Only the first playback sends the listened flag to the chat manager. The badge is hidden
        // on every playback either way.
        if (!message.isListened()) {
            //设置为已读后，红点消失
            message.setListened(true);
            EMClient.getInstance().chatManager().setVoiceMessageListened(message);
        }
        badge.setVisibility(View.GONE);
    }

    private void initView(View view) {
        ivAvatar = view.findViewById(R.id.iv_avatar);
        icVoicePlay = view.findViewById(R.id.ic_voice_play);
        tvVoiceSecond = view.findViewById(R.id.tv_voice_second);
        badge = view.findViewById(R.id.badge);
        flytRecording = view.findViewById(R.id.flyt_recording);
    }

}
