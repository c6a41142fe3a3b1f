/*
 * Shows a voice message sent by the user. Each bind fills the avatar, the send-status views, the
 * duration text and the play state, using helpers from BaseChatHolder and BaseVoiceHolder. The
 * whole row acts as the play/stop switch, with icVoicePlay as its icon.
 */
package com.talriren.chat.chat;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.talriren.chat.R;
import com.talriren.chat.utils.EaseChatRowVoicePlayer;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MeVoiceHolder extends BaseVoiceHolder {


    private static final String TAG = "MeVoiceHolder";
    private AppCompatImageView ivAvatar;
    private RelativeLayout flytRecording;
    private AppCompatImageView icVoicePlay;
    private EaseChatRowVoicePlayer voicePlayer;
    private TextView tvVoiceSecond;
    private ImageView ivError;
    private MaterialProgressBar pbProgress;

    public MeVoiceHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.chat_item_voice_me, 4);
        initView(itemView);
        // Gives the entire item view as the tap target; the received-voice row uses only its
        // recording area.
        setPlaySwitch(itemView, icVoicePlay);
    }

    @Override
    public void onBind(EMMessage item) {
        super.onBind(item);
        bindAvatar(ivAvatar, item);
        bindStatus(item, ivError, pbProgress);
        bindSecond(item, tvVoiceSecond);
        // The play state is bound last, after status and duration, so a recycled row shows the
        // state of the message it now holds.
        bindVoicePlay(item);
    }


    private void initView(View view) {
        ivAvatar = view.findViewById(R.id.iv_avatar);
        flytRecording = view.findViewById(R.id.flyt_recording);
        icVoicePlay = view.findViewById(R.id.ic_voice_play);
        tvVoiceSecond = view.findViewById(R.id.tv_voice_second);
        ivError = view.findViewById(R.id.iv_error);
        pbProgress = view.findViewById(R.id.pb_progress);
    }

}
