/*
 * Adds no behavior of its own; it is a second name for EditTextWithDelete with the same
 * constructor.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，与 {@link EditTextWithDelete} 相同。
 */
public class CleanableEditText extends EditTextWithDelete {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
