package com.talriren.chat.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * Plays one voice message at a time from its local file. The id of the last message played is
 * kept after it stops, so a row can tell whether the message that just stopped is its own.
 */
public class EaseChatRowVoicePlayer {
    private static final String TAG = "EaseChatRowVoicePlayer";

    private static EaseChatRowVoicePlayer sInstance;

    private final MediaPlayer mediaPlayer;
    private String playingId;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EaseChatRowVoicePlayer();
        }
        return sInstance;
    }

    private EaseChatRowVoicePlayer() {
        mediaPlayer = new MediaPlayer();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Id of the message playing, or of the last one played; null before the first play.
     */
    public String getCurrentPlayingId() {
        return playingId;
    }

    /**
     * Stops what is playing and plays the message's voice file. listener is called once, when the
     * voice ends or is stopped.
     */
    public void play(EMMessage message, MediaPlayer.OnCompletionListener listener) {
        if (!(message.getBody() instanceof EMVoiceMessageBody)) {
            return;
        }
        stop();
        playingId = message.getMsgId();
        onCompletionListener = listener;
        String path = ((EMVoiceMessageBody) message.getBody()).getLocalUrl();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "play " + path, e);
            stop();
        }
    }

    /**
     * Stops playing and tells the listener of the message that played.
     */
    public void stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        MediaPlayer.OnCompletionListener listener = onCompletionListener;
        onCompletionListener = null;
        if (listener != null) {
            listener.onCompletion(mediaPlayer);
        }
    }
}
