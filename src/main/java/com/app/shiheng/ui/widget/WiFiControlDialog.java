/*
 * Shows a dialog built from one inflated layout, with the title and message filled in by the
 * constructor, and lets callers reveal and wire up the optional parts afterwards. The constructor
 * caches the child views it needs, so each setter only changes visibility, text, image or click
 * handling on those cached views. Cancel, finish and confirm clicks are attached to image views,
 * while the text setters only change the labels. Any part no setter touches keeps the visibility
 * the layout gives it.
 */
package com.app.shiheng.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.utils.StringUtil;

public class WiFiControlDialog extends Dialog {
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private TextView tv_hint;
    private ImageView iv_hint_icon;
    private ImageView iv_icon;
    private ImageView iv_confirm;
    private ImageView iv_cancel;
    private ImageView iv_finish;
    private RelativeLayout layout_hint;
    private RelativeLayout layout_cancel;
    private View layout;

    private View.OnClickListener rightListener;
    private View.OnClickListener leftlistener;

    public WiFiControlDialog(Context context,String title,String content) {
        this(context, R.style.TempDialogStyle,title,content);
    }

    /**
     * Inflates the layout with no parent. When StringUtil.isNotEmpty rejects the title or content,
     * the title's visibility and the message text stay as the layout defines them.
     */
    public WiFiControlDialog(Context context, int theme,String title,String content) {
        super(context, theme);

        layout = View.inflate(context, R.layout.dialog_wifi_control, null);
        super.setContentView(layout);
        iv_cancel = (ImageView) layout.findViewById(R.id.iv_cancel);
        iv_confirm = (ImageView) layout.findViewById(R.id.iv_confirm);
        iv_finish = (ImageView) layout.findViewById(R.id.iv_finish);
        iv_hint_icon = (ImageView) layout.findViewById(R.id.iv_hint_icon);
        tv_content  = (TextView) layout.findViewById(R.id.tv_content);
        tv_title  = (TextView) layout.findViewById(R.id.tv_title);
        tv_hint =  (TextView) layout.findViewById(R.id.tv_hint);
        tv_confirm =  (TextView) layout.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        iv_icon =  (ImageView) layout.findViewById(R.id.iv_icon);
        layout_cancel =  (RelativeLayout) layout.findViewById(R.id.layout_cancel);
        layout_hint =  (RelativeLayout) layout.findViewById(R.id.layout_hint);
        if(StringUtil.isNotEmpty(title)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if(StringUtil.isNotEmpty(content)){
            tv_content.setText(content);
        }

    }

    /**
     * The int goes straight to setTextColor, so it is read as a packed ARGB color, not a color
     * resource id.
     */
    public void setContentColor(int resource){
        tv_content.setTextColor(resource);
    }

    public void setHintColor(int resource){
        tv_hint.setTextColor(resource);
    }

    /**
     * Both the hint container and its text are shown, because either one left hidden would keep
     * the hint off screen.
     */
    public void setHintText(String string){
        layout_hint.setVisibility(View.VISIBLE);
        tv_hint.setVisibility(View.VISIBLE);
        tv_hint.setText(string);
    }

    public void setImage(int id){
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setImageResource(id);
    }

    public void setHintImageView(int id){
        iv_hint_icon.setVisibility(View.VISIBLE);
        iv_hint_icon.setImageResource(id);
    }

    /**
     * Reveals the cancel area and attaches the listener to its image, leaving the cancel label as
     * the layout sets it.
     */
    public void setLeftListener(View.OnClickListener listener){
        layout_cancel.setVisibility(View.VISIBLE);
        leftlistener = listener;
        iv_cancel.setOnClickListener(listener);
    }


    public void setLeftListener(String text,View.OnClickListener listener){
        layout_cancel.setVisibility(View.VISIBLE);
        tv_cancel.setText(text);
        leftlistener = listener;
        iv_cancel.setOnClickListener(listener);
    }

    /**
     * Also overwrites whatever a cancel setter stored in leftlistener, but the cancel image keeps
     * its own listener.
     */
    public void setFinishListener(View.OnClickListener listener){
        iv_finish.setVisibility(View.VISIBLE);
        leftlistener = listener;
        iv_finish.setOnClickListener(listener);
    }



    /**
     * Unlike the cancel setters, this makes nothing visible, so the confirm image shows only if
     * the layout already shows it.
     */
    public void setRightListener(View.OnClickListener listener){
        rightListener = listener;
        iv_confirm.setOnClickListener(listener);

    }

    public void setRightListener(String text,View.OnClickListener listener){
        tv_confirm.setText(text);
        rightListener = listener;
        iv_confirm.setOnClickListener(listener);
    }
}
