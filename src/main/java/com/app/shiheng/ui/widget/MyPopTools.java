/*
 * Creates a full-width PopupWindow from a layout resource, with the height the caller gives. On
 * API 23 and above, it adds matching Slide enter and exit transitions from the edge set by the
 * animation type given at construction. Every window made by one instance uses that same type.
 */
package com.app.shiheng.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.shiheng.utils.ConstantConfig;

/**
 * 弹窗工具：用布局创建全宽 PopupWindow，按构造时给定的方向滑入滑出
 * （{@link ConstantConfig#POP_DOWNTOUP} 自下而上，{@link ConstantConfig#POP_UPTODOWN} 自上而下，其他值无动画）。
 */
public class MyPopTools {
    private final String animType;

    public MyPopTools(String animType) {
        this.animType = animType;
    }

    /**
     * @param layoutResId 弹窗布局
     * @param height      弹窗高度（像素，或 ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT）
     */
    public PopupWindow getPopWindow(int layoutResId, Activity activity, int height) {
        // Inflated with no parent, so the layout's root size attributes are ignored and the window
        // size comes only from these arguments.
        PopupWindow popupWindow = new PopupWindow(LayoutInflater.from(activity).inflate(layoutResId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setEnterTransition and setExitTransition exist only from API 23; below that the window
        // gets no slide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The constant is the receiver of equals, so a null animType falls through to no
            // animation.
            int edge = ConstantConfig.POP_DOWNTOUP.equals(animType) ? Gravity.BOTTOM
                    : ConstantConfig.POP_UPTODOWN.equals(animType) ? Gravity.TOP : Gravity.NO_GRAVITY;
            if (edge != Gravity.NO_GRAVITY) {
                popupWindow.setEnterTransition(new Slide(edge));
                popupWindow.setExitTransition(new Slide(edge));
            }
        }
        return popupWindow;
    }
}
