/*
 * Builds a Toast whose view is a single centered white TextView with a fixed message, on a
 * rounded, mostly opaque black background.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 认证资料提交成功的提示 Toast。
 */
public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText("提交成功，请耐心等待审核");
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(15);
        text.setGravity(Gravity.CENTER);
        // Horizontal padding is twice the vertical: at density 2 that is 64 px left and right, 32
        // px top and bottom.
        int padding = (int) (16 * density);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // 8 dp corners; GradientDrawable takes the radius in pixels, so it is scaled by density.
        background.setCornerRadius(8 * density);
        text.setBackgroundDrawable(background);
        setView(text);
    }
}
