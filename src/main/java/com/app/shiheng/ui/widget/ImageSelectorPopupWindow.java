/*
 * Builds a full-width popup menu with three stacked white rows on a light gray background. Tapping
 * a row forwards a fixed code to the ImageCallBack: 1 for the first row, 2 for the second, 3 for
 * the third. The rows do not close the popup; it is focusable and closes on an outside touch.
 */
package com.app.shiheng.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.shiheng.utils.ImageCallBack;

/**
 * 底部弹出的选图菜单：拍照回调 1，从相册选择回调 2，取消回调 3。
 */
public class ImageSelectorPopupWindow extends PopupWindow {
    /**
     * Stays null until setCallBack is called; taps before that do nothing.
     */
    private ImageCallBack callBack;

    public ImageSelectorPopupWindow(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFF5F5F5);
        // Top margins are 0, 1 and 8 dp. The 1 dp gap lets the gray background show as a divider,
        // and the 8 dp gap sets the last row apart.
        addItem(content, "拍照", 1, 0);
        addItem(content, "从相册选择", 2, 1);
        addItem(content, "取消", 3, 8);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches close the window; a transparent one adds
        // nothing visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    public void setCallBack(ImageCallBack callBack) {
        this.callBack = callBack;
    }

    private void addItem(LinearLayout content, String text, final int action, int topMarginDp) {
        float density = content.getResources().getDisplayMetrics().density;
        TextView item = new TextView(content.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(0xFF222222);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.action(action);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // Margins and the 50 dp row height are truncated: at density 1.5, 1 dp becomes 1 px and 50
        // dp becomes 75 px.
        params.topMargin = (int) (topMarginDp * density);
        content.addView(item, params);
    }
}
