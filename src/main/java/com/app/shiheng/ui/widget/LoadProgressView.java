/*
 * Builds a non-cancelable dialog whose content is a ProgressBar above the text "加载中...", centered
 * with 16 dp padding on each side.
 */
package com.app.shiheng.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with "加载中...".
 */
public class LoadProgressView extends Dialog {

    public LoadProgressView(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        content.addView(text);
        setContentView(content);
        // Neither the back key nor an outside touch closes it; the code that shows it must call
        // dismiss.
        setCancelable(false);
    }
}
