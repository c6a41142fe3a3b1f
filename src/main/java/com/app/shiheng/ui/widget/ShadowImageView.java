/*
 * Image view that dims itself while pressed: touch-down sets alpha from the pressed_alpha string
 * resource, touch-up or cancel restores full opacity, and the event is then handled as usual.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.app.shiheng.R;

public class ShadowImageView extends ImageView{
    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Redraws on every pressed-state change so state-dependent drawables update.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The resource must parse as a float, or Float.parseFloat throws NumberFormatException
            // on each press.
            setAlpha(Float.parseFloat(getResources().getString(R.string.pressed_alpha)));//按下时设置半透明效果
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Full opacity comes back on release or cancel.
            setAlpha(1.0f);//设置图片透明度为1,
        }
        return super.onTouchEvent(event);
    }
}
