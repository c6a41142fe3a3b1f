package com.talriren.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.talriren.chat.utils.DensityUtil;
import com.talriren.chat.utils.EaseVoiceRecorderView;

/**
 * The recording panel shown in the middle of the screen while the talk button is held.
 */
public class VoiceRecorderPopupWindow extends PopupWindow {

    private final View anchor;
    private final EaseVoiceRecorderView recorderView;

    /**
     * @param anchor any view of the window the panel is shown over
     */
    public VoiceRecorderPopupWindow(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        recorderView = new EaseVoiceRecorderView(context);
        setContentView(recorderView);
        int size = DensityUtil.dp2px(context, 160);
        setWidth(size);
        setHeight(size);
        // The touches stay with the talk button, which keeps its gesture while the panel shows.
        setFocusable(false);
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Passes a touch on the talk button to the recorder: the panel shows on press and goes on
     * release or cancel; callback gets the finished recording.
     */
    public void onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderView.EaseVoiceRecorderCallback callback) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && !isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        recorderView.onPressToSpeakBtnTouch(v, event, callback);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dismiss();
        }
    }
}
