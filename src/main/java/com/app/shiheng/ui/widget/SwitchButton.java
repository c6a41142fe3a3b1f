/*
 * A SwitchCompat with only the XML-inflation constructor, so it is meant to be declared in
 * layouts.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关按钮：点击切换选中状态，并通知 OnCheckedChangeListener。
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
