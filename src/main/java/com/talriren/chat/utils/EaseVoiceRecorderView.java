package com.talriren.chat.utils;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Records a voice message while the talk button is held: the recording goes to an AMR file and
 * the callback gets its path and length in seconds when the button is released. Sliding the
 * finger above the button and releasing there discards it.
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    private static final String TAG = "EaseVoiceRecorderView";

    /**
     * Recordings shorter than this, in seconds, are discarded.
     */
    private static final int MIN_LENGTH_SECONDS = 1;

    private TextView recordingHint;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#99000000"));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(CENTER_IN_PARENT);
        addView(content, contentParams);

        ImageView micImage = new ImageView(context);
        micImage.setImageResource(android.R.drawable.ic_btn_speak_now);
        int micSize = DensityUtil.dp2px(context, 64);
        content.addView(micImage, new LinearLayout.LayoutParams(micSize, micSize));

        recordingHint = new TextView(context);
        recordingHint.setTextColor(Color.WHITE);
        recordingHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        recordingHint.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 6);
        recordingHint.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = DensityUtil.dp2px(context, 8);
        content.addView(recordingHint, hintParams);
        showMoveUpToCancelHint();
    }

    /**
     * Handles a touch on the talk button: down starts recording, moving above the button turns
     * the hint into "release to cancel", up sends (or discards when above the button), cancel
     * discards.
     *
     * @return whether the touch was used
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    finishRecording(callback);
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        discardRecording();
        showMoveUpToCancelHint();
        File dir = new File(getContext().getFilesDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log.e(TAG, "start recording", e);
            discardRecording();
            ToastUtils.show(getContext(), "录音失败，请重试");
        }
    }

    /**
     * Stops recording and hands the file to the callback, unless it is too short or missing.
     */
    private void finishRecording(EaseVoiceRecorderCallback callback) {
        if (recorder == null) {
            return;
        }
        boolean stopped = releaseRecorder();
        File file = voiceFile;
        voiceFile = null;
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (seconds < MIN_LENGTH_SECONDS) {
            file.delete();
            ToastUtils.show(getContext(), "录音时间太短");
        } else if (!stopped || !file.isFile()) {
            file.delete();
            ToastUtils.show(getContext(), "录音失败，请重试");
        } else if (callback != null) {
            callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
        }
    }

    /**
     * Stops a running recording and deletes its file.
     */
    private void discardRecording() {
        if (recorder != null) {
            releaseRecorder();
        }
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    /**
     * @return whether the recorder stopped cleanly (it throws when nothing was recorded)
     */
    private boolean releaseRecorder() {
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    private void showMoveUpToCancelHint() {
        recordingHint.setText("手指上滑，取消发送");
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
    }

    private void showReleaseToCancelHint() {
        recordingHint.setText("松开手指，取消发送");
        recordingHint.setBackgroundColor(Color.parseColor("#CC3333"));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Taken off screen mid-recording (e.g. the activity closes): the recording is dropped.
        discardRecording();
        super.onDetachedFromWindow();
    }

    public interface EaseVoiceRecorderCallback {
        /**
         * @param voiceFilePath   path of the AMR file
         * @param voiceTimeLength length in seconds
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
