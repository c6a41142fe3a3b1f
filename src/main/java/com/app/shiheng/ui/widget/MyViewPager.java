/*
 * A ViewPager that decides, move by move, whether its parent may take over a horizontal drag.
 * Touch-down blocks parent interception. On the first or last page, a drag toward the outside lets
 * the parent intercept. A drag that has already moved toward an inner page stays blocked until
 * touch-up resets lastX's flags.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    /** 记录坐标
     */
    private float lastX;
    /**
     * slidingRight latches on the first page and slidingLeft on the last page once a drag heads
     * inward, so a later reversal in the same gesture stays with this pager.
     */
    private boolean  slidingLeft;
    private boolean  slidingRight;
    public MyViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public MyViewPager(Context context) {

        super(context);

    }

    /** * 触摸的回掉的方法 */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 在第一页向右或最后一页向左滑动时交给父容器处理
                if (getCurrentItem()==0){
                    // Example on page 0: down at x=300, then a move to 250 gives 300 > 250, so the
                    // pager keeps the drag and latches the flag; a first move to 350 instead falls
                    // through to the parent.
                    if (lastX > ev.getX()||slidingRight ){
                        lastX = ev.getX();
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                        slidingRight =true;
                        break;
                    }
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }else if (getCurrentItem()==getAdapter().getCount()-1){
                        if (lastX < ev.getX()||slidingLeft){
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            lastX = ev.getX();
                            slidingLeft =true;
                            break;
                        }
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                lastX = ev.getX();
                slidingLeft =false;
                slidingRight =false;
                break;
        }
        super.onTouchEvent(ev);
        // Reports every event as consumed, whatever super returned.
        return true;
    }
}
