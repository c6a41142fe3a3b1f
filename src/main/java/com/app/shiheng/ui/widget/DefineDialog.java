/*
 * Builds a message dialog from the dialog_define layout and fills the title and content text only
 * when they are non-empty. Each setter changes one bound view and returns the same dialog, so
 * calls can be chained before show(). Buttons are wired through click listeners that are also
 * stored in leftlistener and rightListener. Adding a left button also switches the confirm
 * button's background, so the two buttons render as a left/right pair.
 */
package com.app.shiheng.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.utils.StringUtil;

/**
 * @class DefineDialog
 * @brief 自定义Dialog
 */
public class DefineDialog extends Dialog {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.layout_dialogtitle)
    RelativeLayout layoutDialogtitle;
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
    @BindView(R.id.iv_hint_icon)
    ImageView ivHintIcon;
    @BindView(R.id.layout_hint)
    RelativeLayout layoutHint;
    @BindView(R.id.dialogRoot)
    RelativeLayout dialogRoot;

    /**
     * Each holds the last listener passed in. setFinishListener also writes into leftlistener, so
     * whichever of setLeftListener or setFinishListener runs last is the one kept here.
     */
    private View.OnClickListener leftlistener, rightListener;
    private View layout;
    private Context context;

    public DefineDialog(Context context, String title, String content) {
        // Delegates with the TempDialogStyle theme; the context field is assigned only after the
        // other constructor has finished.
        this(context, R.style.TempDialogStyle, title, content);

        this.context = context;
    }


    public DefineDialog(Context context, int theme, String title, String content) {
        super(context, theme);
        // The layout must be set as content before ButterKnife.bind, because binding looks the
        // views up in the dialog's window; the bound fields stay null until then.
        layout = View.inflate(context, R.layout.dialog_define, null);
        setContentView(layout);
        ButterKnife.bind(this);

        // A null or empty title leaves tvTitle's visibility as the layout defines it.
        if (StringUtil.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (StringUtil.isNotEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    public DefineDialog setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
        return this;
    }

    public DefineDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public DefineDialog setHintColor(int color) {
        tvHint.setTextColor(color);
        return this;
    }

    public DefineDialog setHintText(String hint) {
        // An empty hint is ignored and leaves the hint row untouched; a non-empty one shows both
        // the hint container and its text.
        if (StringUtil.isNotEmpty(hint)) {
            layoutHint.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        }
        return this;
    }

    /**
     * Unlike setHintImageView, which also reveals layoutHint, this only shows the icon itself.
     */
    public DefineDialog setImage(int imageResId) {
        ivIcon.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(imageResId);
        return this;
    }

    public DefineDialog setHintImageView(int imageResId) {
        layoutHint.setVisibility(View.VISIBLE);
        ivHintIcon.setVisibility(View.VISIBLE);
        ivHintIcon.setImageResource(imageResId);
        return this;
    }

    public DefineDialog setLeftListener(View.OnClickListener listener) {
        // A null listener makes this a no-op, so the left button and divider stay as they were.
        if (null != listener) {
            tvCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            leftlistener = listener;
            tvCancel.setOnClickListener(listener);
            tvCancel.setBackgroundResource(R.drawable.dialog_btn_bg_left);
            tvConfirm.setBackgroundResource(R.drawable.dialog_btn_bg_right);
        }
        return this;
    }

    /**
     * Unlike the single-argument form, this applies the text and the listener even when either is
     * null.
     */
    public DefineDialog setLeftListener(String leftBtnText, View.OnClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvCancel.setText(leftBtnText);
        leftlistener = listener;
        tvCancel.setOnClickListener(listener);
        tvCancel.setBackgroundResource(R.drawable.dialog_btn_bg_left);
        tvConfirm.setBackgroundResource(R.drawable.dialog_btn_bg_right);
        return this;
    }

    // 点击叉叉
    public DefineDialog setFinishListener(View.OnClickListener listener) {
        // Shows the close icon and records its listener in leftlistener, replacing any listener
        // stored by setLeftListener.
        ivFinish.setVisibility(View.VISIBLE);
        leftlistener = listener;
        ivFinish.setOnClickListener(listener);
        return this;
    }

    public DefineDialog setRightListener(View.OnClickListener listener) {
        // Only wires the confirm button; its text, visibility and background are left as they are.
        rightListener = listener;
        tvConfirm.setOnClickListener(listener);
        return this;
    }

    public DefineDialog setRightListener(String rightBtnText, View.OnClickListener listener) {
        // An empty text keeps the confirm button's current label, while the listener is replaced
        // in every case, null included.
        if (StringUtil.isNotEmpty(rightBtnText)) {
            tvConfirm.setText(rightBtnText);
        }
        rightListener = listener;
        tvConfirm.setOnClickListener(listener);
        return this;
    }
}
