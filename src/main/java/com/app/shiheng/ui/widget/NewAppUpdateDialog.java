/*
 * Update prompt dialog built from one inflated layout whose views ButterKnife injects into the
 * annotated fields. Callers chain the listener setters to wire the cancel and confirm images. They
 * then switch to progress mode with setButtonGone and feed setProgressbarMaxValue and
 * setProgressbarValue. Every setter touches bound views, so all of them rely on the constructor's
 * bind step.
 */
package com.app.shiheng.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.utils.StringUtil;

public class NewAppUpdateDialog extends Dialog{
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_progress_value)
    TextView mTvProgressValue;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.layout_progressbar)
    RelativeLayout mLayoutProgressbar;
    @BindView(R.id.tv_confirm)
    ImageView mTvConfirm;
    @BindView(R.id.layout_update)
    RelativeLayout mLayoutUpdate;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.dialogRoot)
    RelativeLayout mDialogRoot;
    private View layout;
    private Context context;
    private View.OnClickListener leftlistener;
    private View.OnClickListener rightListener;

    public NewAppUpdateDialog(Context context, String title, String content) {
        this(context, R.style.TempDialogStyle, title, content);
        // Only this constructor records the context; the themed constructor leaves the field
        // unset.
        this.context = context;
    }

    public NewAppUpdateDialog(Context context, int theme, String title, String content) {
        super(context, theme);

        layout = View.inflate(context, R.layout.new_dialog_appupdate, null);

        this.setContentView(layout);
        // Binding has to follow setContentView, since the views are looked up in the dialog window
        // that now holds the layout; a missing id fails here.
        ButterKnife.bind(this);

        // Visibility changes only for non-empty text; otherwise the content view keeps what the
        // layout declares.
        if (StringUtil.isNotEmpty(content)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(content);
        }
        // Lets long content scroll inside the text view.
        mTvContent.setMovementMethod(new ScrollingMovementMethod());
    }

    public void setCanable(boolean isenable) {
        mTvConfirm.setEnabled(isenable);
    }
    
    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }

    public void setContentGravity(int gravity, int color) {
        mTvContent.setGravity(gravity);
        mTvContent.setTextColor(color);
    }

    /**
     * Shows the cancel image and routes its clicks to the listener, returning this for chaining.
     */
    public NewAppUpdateDialog setLeftListener(String text, View.OnClickListener listener) {
        mIvCancel.setVisibility(View.VISIBLE);
        this.leftlistener = listener;
        mIvCancel.setOnClickListener(listener);
        return this;
    }

    public NewAppUpdateDialog setLeftListener(View.OnClickListener listener) {
        mIvCancel.setVisibility(View.VISIBLE);
        this.leftlistener = listener;
        mIvCancel.setOnClickListener(listener);
        return this;
    }

    /**
     * Unlike the left setters, this leaves the confirm image's visibility as the layout has it.
     */
    public NewAppUpdateDialog setRightListener(String text, View.OnClickListener listener) {
        this.rightListener = listener;
        mTvConfirm.setOnClickListener(listener);
        return this;
    }

    public NewAppUpdateDialog setRightListener(View.OnClickListener listener) {
        this.rightListener = listener;
        mTvConfirm.setOnClickListener(listener);
        return this;
    }
    /**
     * 设置进度条长度
     * @param max
     */
    public void setProgressbarMaxValue(int max){
        mProgressbar.setMax(max);
    }
    /**
     * 更新 当前进度
     * @param progress
     */
    public void setProgressbarValue(int progress){
        mProgressbar.setProgress(progress);
        // The label shows the raw progress with a percent sign, e.g. 42 becomes "42%", so it reads
        // as a percentage when the max is 100.
        mTvProgressValue.setText(StringUtil.joinString(String.valueOf(progress),"%"));
    }

    /**
     * Enters progress mode: content hidden, progress row shown, confirm disabled until
     * setCanable(true).
     */
    public void setButtonGone(){
        mTvContent.setVisibility(View.GONE);
        mLayoutProgressbar.setVisibility(View.VISIBLE);
        mTvConfirm.setEnabled(false);
    }


}
