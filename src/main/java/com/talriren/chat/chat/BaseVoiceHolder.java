/*
 * Holder for voice rows that plays a message's local audio through the player returned by
 * EaseChatRowVoicePlayer.getInstance and marks the playing row by setting the play view's selected
 * state. setPlaySwitch must run before the other methods, because it stores the play view that the
 * animation methods change and adds the tap handler. bindSecond and bindVoicePlay then fill in the
 * duration and the current playing state during binding.
 */
package com.talriren.chat.chat;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;
import com.talriren.chat.utils.EaseChatRowVoicePlayer;

import java.io.File;

public class BaseVoiceHolder extends BaseChatHolder {
    private static final String TAG = "BaseVoiceHolder";

    protected EaseChatRowVoicePlayer voicePlayer;
    private View mPlayView;

    public BaseVoiceHolder(ViewGroup parent, int layoutRes, int viewType) {
        super(parent, layoutRes, viewType);
        // The player reports the id of the message it is playing, and this holder compares that id
        // against its own item.
        voicePlayer = EaseChatRowVoicePlayer.getInstance(mContext);
    }


    protected void setPlaySwitch(View switchView, View playView) {
        mPlayView = playView;

        // A tap first stops anything that is playing. If that was this message, the tap ends
        // there, which toggles playback off. Otherwise this message starts; tapping row B while A
        // plays stops A and plays B.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msgId = getItem().getMsgId();
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                    if (msgId.equals(voicePlayer.getCurrentPlayingId())) {
                        stopVoicePlayAnimation();
                        return;
                    }
                }
                play(getItem());
            }
        });
    }


    protected void bindSecond(EMMessage item, TextView tv_second) {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) item.getBody();
        // The body's getLength value followed by a double quote mark, so a length of 12 shows as
        // 12".
        tv_second.setText(voiceBody.getLength() + "\"");
    }


    protected void bindVoicePlay(EMMessage emChatItem) {
        // Only the row whose message is currently playing is set selected; any other message bound
        // here has the state cleared.
        if (voicePlayer.isPlaying() && emChatItem.getMsgId().equals(voicePlayer.getCurrentPlayingId())) {
            startVoicePlayAnimation();
        } else {
            stopVoicePlayAnimation();
        }
    }

    protected void play(EMMessage mEMChatItem) {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) mEMChatItem.getBody();
        String filePath = voiceBody.getLocalUrl();
        File file = new File(filePath);
        // Plays and animates only when the local file exists; otherwise the failure is only logged
        // and the row is left as it was.
        if (file != null && file.exists() && file.isFile()) {
            playVoice(mEMChatItem);
            startVoicePlayAnimation();
        } else {
            EMLog.e(TAG, "file not exist");
        }
    }


    private void playVoice(EMMessage mEMChatItem) {
        voicePlayer.play(mEMChatItem, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Checked against the row's item when playback finishes, so if the row is bound to
                // another message by then, its state is left alone.
                if (getItem().getMsgId().equals(voicePlayer.getCurrentPlayingId())) {
                    stopVoicePlayAnimation();
                }
            }
        });
    }


    public void startVoicePlayAnimation() {
        // The selected state is the play indicator; how it looks depends on the play view's own
        // drawables.
        mPlayView.setSelected(true);
    }

    public void stopVoicePlayAnimation() {
        mPlayView.setSelected(false);
    }

}
