/*
 * Extends the AppCompat EditText with a clear icon in the right compound-drawable slot. The icon
 * is shown only while there is text and is refreshed on every text change. A finger lifted over
 * the icon's strip at the right edge empties the text, and that change hides the icon again.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击图标清空内容。
 */
public class EditTextWithDelete extends AppCompatEditText {
    private Drawable clearIcon;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setCompoundDrawables draws the icon using its own bounds, so a fixed 20 dp square is set
        // here.
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        clearIcon.setBounds(0, 0, size, size);
        // Covers text already present from XML attributes when construction finishes.
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会回调，此时图标尚未创建
        if (clearIcon != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checks the right drawable slot to see whether the icon is showing. For example, width
        // 300, right padding 10 and a 40 px icon give a hit when x >= 250.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Clearing the text triggers onTextChanged, which removes the icon. The event still
            // goes to super afterwards.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }
}
