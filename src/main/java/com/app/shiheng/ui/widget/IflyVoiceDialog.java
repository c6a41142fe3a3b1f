/*
 * Shows a voice-input dialog from the dialog_iflyvoice layout with a title, content text, an
 * animated voice icon and one or two buttons. The constructor binds the views and takes the icon's
 * background as an AnimationDrawable, which setAnim later starts or stops. Callers change the
 * texts and listeners afterwards, and startLeftStatus switches between the two-button and the
 * single-button look.
 */
package com.app.shiheng.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.utils.StringUtil;

/**
 * @class IflyVoiceDialog
 * @brief 自定义Dialog
 */
public class IflyVoiceDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.dialogRoot)
    RelativeLayout dialogRoot;
    @BindView(R.id.iv_voice_icon)
    ImageView mIvVoiceIcon;
    @BindView(R.id.line_one)
    View lineOne;

    private View.OnClickListener leftlistener, rightListener;
    private View layout;

    AnimationDrawable anim;

    public IflyVoiceDialog(Context context, String title) {
        this(context, R.style.TempDialogStyle, title);

    }


    public IflyVoiceDialog(Context context, int theme, String title) {
        super(context, theme);
        layout = View.inflate(context, R.layout.dialog_iflyvoice, null);
        setContentView(layout);
        ButterKnife.bind(this);

        // Unlike DefineDialog, an empty title hides the title view with GONE, and a later setTitle
        // does not bring it back.
        if (StringUtil.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else {
            tvTitle.setVisibility(View.GONE);
        }

        // The voice_anim background must be an animation drawable, because the cast here fails
        // otherwise.
        mIvVoiceIcon.setBackgroundResource(R.drawable.voice_anim);
        anim = (AnimationDrawable) mIvVoiceIcon.getBackground();
    }

    /**
     * This String overload is chosen over Dialog's setTitle for String arguments, and it changes
     * only the text in tvTitle, not the window title or its visibility.
     */
    public void setTitle(String strTitle){
        tvTitle.setText(strTitle);
    }

    public void setTextContent(String strTitle){
        tvContent.setText(strTitle);
    }

    public IflyVoiceDialog setLeftListener(String leftBtnText, View.OnClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvCancel.setText(leftBtnText);
        leftlistener = listener;
        tvCancel.setOnClickListener(listener);
        tvCancel.setBackgroundResource(R.drawable.dialog_btn_bg_left);
        tvConfirm.setBackgroundResource(R.drawable.dialog_btn_bg_right);
        return this;
    }

    /**
     * Sets the label even when it is null or empty, unlike DefineDialog's version.
     */
    public IflyVoiceDialog setRightListener(String rightBtnText, View.OnClickListener listener) {
        tvConfirm.setText(rightBtnText);
        rightListener = listener;
        tvConfirm.setOnClickListener(listener);
        return this;
    }

    @OnClick(R.id.iv_voice_icon)
    public void onClick() {
    }

    public void setAnim(int type){
        // Any non-zero type starts the frame animation, and zero stops it.
        if (type != 0){
            anim.start();
        }else {
            anim.stop();
        }
    }

    public String getConfirmText(){
        // Trimmed so that callers can compare the label without surrounding spaces.
        return tvConfirm.getText().toString().trim();
    }

    public void setRightTitle(String title){
        tvConfirm.setText(title);
    }

    public void startLeftStatus(boolean flag){
        // True shows the cancel button and divider and gives the pair left and right backgrounds;
        // false removes both with GONE and gives the confirm button the single-button background.
        if (flag){
            tvCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvCancel.setBackgroundResource(R.drawable.dialog_btn_bg_left);
            tvConfirm.setBackgroundResource(R.drawable.dialog_btn_bg_right);
        }else {
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvConfirm.setBackgroundResource(R.drawable.dialog_btn_bg);
        }
    }
}
