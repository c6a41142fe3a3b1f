/*
 * A ListView whose rows can be reordered by pressing in the right quarter of a row and dragging.
 * On press, startDrag copies the row into a bitmap shown in a separate translucent window. While
 * the finger moves, updateDragView moves that window, and updateItemView moves the row's data in
 * the SortAdapter, keeps the slot under the finger hidden and auto-scrolls near the edges. On
 * release, stopDrag shows the row again and removes the window. Moves only take effect after
 * setmIsDrag(true), and only a SortAdapter is accepted.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.shiheng.presentation.adapter.SortAdapter;

public class DragListView extends ListView {
    private static final String LOG_TAG = "DragListView";
    private static final int SMOOTH_SCROLL_DURATION = 100;
    private static final float DRAG_PHOTO_VIEW_ALPHA = 0.8f;
    /**
     * True from a valid press in the drag zone until up or cancel; mIsDrag is the outside switch
     * that must also be on before moves are applied.
     */
    private boolean mIsDraging;
    private int mDragPosition;
    private int mDownX, mDownY;
    private int mMoveX, mMoveY;
    /**
     * Screen position minus view position at press time, used to turn list coordinates into window
     * coordinates for the floating image.
     */
    private int mRawOffsetX, mRawOffsetY;
    /**
     * Press point relative to the row's top-left corner, so the image stays under the finger at
     * the spot where it was grabbed.
     */
    private int mItemOffsetX, mItemOffsetY;
    /**
     * Row currently holding the dragged data, and the row under the finger; they differ only until
     * exchangePosition moves the data.
     */
    private int mFromPosition, mToPosition;
    private ImageView mDragPhotoView;
    private Bitmap mDragPhotoBitmap;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private int mDragItemHeight;
    /**
     * Bounds in screen coordinates, set by startDrag, that keep the floating image inside the
     * list.
     */
    private int mMaxDragY;
    private int mMinDragY;
    private int mMaxDistance = 30;//上下拖动item时自动滚动的最大距离
    private boolean mIsDrag = false;//是否进入可拖动状态

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmIsDrag(boolean mIsDrag) {
        this.mIsDrag = mIsDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking off the pointer index lets multi-touch action codes match the plain cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                mDragPosition = pointToPosition(mDownX, mDownY);
                // Presses on empty space or left of three quarters of the width fall through to
                // normal scrolling; with a width of 400, only x of 300 and above starts a drag.
                if (mDragPosition == AdapterView.INVALID_POSITION ||
                        (mDownX < getWidth() * 3 / 4)) {
                    return super.onTouchEvent(ev);
                }
                mIsDraging = true;
                // Both positions start at the pressed row, so no exchange happens until the finger
                // reaches another row.
                mFromPosition = mToPosition = mDragPosition;
                mRawOffsetX = (int) (ev.getRawX() - mDownX);
                mRawOffsetY = (int) (ev.getRawY() - mDownY);
                startDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveX = (int) ev.getX();
                mMoveY = (int) ev.getY();
                if (mIsDraging && mIsDrag) {
                    updateDragView();
                    updateItemView();
                } else {
                    return super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDraging) {
                    stopDrag();
                } else {
                    return super.onTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        // Returning true consumes the event once a drag has started, so the list does not scroll
        // with the finger.
        return true;
    }

    /**
     * 方法描述：开始移动
     */
    private boolean startDrag() {
        View item = getItemView(mDragPosition);
        if (item == null) {
            return false;
        }
        // The drawing cache is turned on just long enough to copy it, giving an independent bitmap
        // that stays valid after the cache is released.
        item.setDrawingCacheEnabled(true);
        mDragPhotoBitmap = Bitmap.createBitmap(item.getDrawingCache());
        item.setDrawingCacheEnabled(false);

        Animation animation = new AlphaAnimation(1f, DRAG_PHOTO_VIEW_ALPHA);
        animation.setDuration(50);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The row is hidden only if the drag is still on and the finger has not reached
                // another row during the 50 ms fade; otherwise updateItemView or stopDrag already
                // manage its visibility.
                if (mIsDraging && mToPosition == mDragPosition) {
                    item.setVisibility(View.INVISIBLE);
                }
            }
        });
        item.startAnimation(animation);

        mItemOffsetX = mDownX - item.getLeft();
        mItemOffsetY = mDownY - item.getTop();
        mDragItemHeight = item.getHeight();

        // With the list's top at screen y 200, a height of 800 and rows 100 tall, the image is
        // kept between y 200 and 900.
        mMinDragY = mRawOffsetY;
        mMaxDragY = mRawOffsetY + getHeight() - mDragItemHeight;
        createDragPhotoView();
        return true;
    }

    /**
     * @return true 说明所有item都能在listView中完整显示
     */
    private boolean isShowAll() {
        if (getChildCount() == 0) {
            return true;
        }
        View view = getChildAt(0);
        // Assumes every row is as tall as the first: rows of 100 plus a divider of 1 across 5
        // items give 505, which fits a list 600 high.
        int height = view.getBottom() - view.getTop() + getDividerHeight();
        int count = getAdapter().getCount();
        return height * count < getHeight();
    }

    private void createDragPhotoView() {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.gravity = Gravity.START | Gravity.TOP;//让"window层"坐标为左上角
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;//设置WindowManager的LayoutParams使背景透明
        // Not focusable and not touchable, so touches keep reaching this list while the image
        // floats above it.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mWindowLayoutParams.windowAnimations = 0;
        mWindowLayoutParams.alpha = DRAG_PHOTO_VIEW_ALPHA;//设置背景半透明
        // This works out to the row's left edge in screen coordinates: the raw press x minus the
        // offset inside the row.
        mWindowLayoutParams.x = mDownX + mRawOffsetX - mItemOffsetX;
        mWindowLayoutParams.y = adjustDragY(mDownY + mRawOffsetY - mItemOffsetY);
        mDragPhotoView = new ImageView(getContext());
        mDragPhotoView.setImageBitmap(mDragPhotoBitmap);
        mWindowManager.addView(mDragPhotoView, mWindowLayoutParams);//将mDragPhotoView添加在外层
    }

    /**
     * 方法描述：拖拽图片的y坐标边界调整
     */
    private int adjustDragY(int y) {
        if (y < mMinDragY) {
            return mMinDragY;
        } else if (y > mMaxDragY) {
            return mMaxDragY;
        }
        return y;
    }

    /**
     * 方法描述：获取Item
     */
    private View getItemView(int position) {
        if (position < 0 || position >= getAdapter().getCount()) {
            return null;
        }
        // The adapter position is turned into a child index; getChildAt gives null for rows
        // scrolled out of view.
        return getChildAt(position - getFirstVisiblePosition());
    }

    private void updateDragView() {
        if (mDragPhotoView == null) {
            return;
        }
        // Only y follows the finger; x stays where the row was, so the image moves vertically
        // only.
        mWindowLayoutParams.y = adjustDragY(mMoveY + mRawOffsetY - mItemOffsetY);
        mWindowManager.updateViewLayout(mDragPhotoView, mWindowLayoutParams);//更新
    }

    /**
     * 方法描述：移动item
     */
    private void updateItemView() {
        int position = pointToPosition(mMoveX, mMoveY);
        // Outside any row the last target is kept, so moving over a divider or past the end does
        // not reset the drop position.
        if (position != AdapterView.INVALID_POSITION) {
            mToPosition = position;
        }
        if (mFromPosition != mToPosition) {
            if (exchangePosition()) {
                // exchangePosition has moved the dragged reply to the row under the finger. The gap
                // follows it: the row left behind is shown again and the row under the finger hidden.
                View fromItem = getItemView(mFromPosition);
                if (fromItem != null) {
                    fromItem.setVisibility(View.VISIBLE);//显示
                }
                View toItem = getItemView(mToPosition);
                if (toItem != null) {
                    toItem.setVisibility(View.INVISIBLE);//隐藏
                }
                mFromPosition = mToPosition;
            }
        }
        //图片上下拖动时，不断向下和向上滚动
        int moveY = mMoveY - mItemOffsetY;
        // Near the top, the scroll speed grows as the row nears the edge: with rows of 100 and
        // moveY 25, percent is 0.75 and the list scrolls by -22, toward the start.
        if (moveY < mDragItemHeight) {
            moveY = Math.max(0, moveY);
            float percent = estimatePercent(mDragItemHeight, 0, moveY);
            //根据percent计算滚动的距离
            int distance = estimateInt(0, -mMaxDistance, percent);
            smoothScrollBy(distance, SMOOTH_SCROLL_DURATION);
        } else if (moveY > getHeight() - mDragItemHeight * 2) {
            moveY = Math.max(0, getHeight() - moveY - mDragItemHeight);
            float percent = estimatePercent(mDragItemHeight, 0, moveY);
            int distance = estimateInt(0, mMaxDistance, percent);
            smoothScrollBy(distance, SMOOTH_SCROLL_DURATION);
        }
    }

    /**
     * 方法描述：移动停止对应的操作
     */
    private void stopDrag() {
        // Shows the row at the final target, which updateItemView kept hidden as the gap.
        View item = getItemView(mToPosition);
        if (item != null) {
            item.setVisibility(View.VISIBLE);
        }
        if (mDragPhotoView != null) {
            mWindowManager.removeView(mDragPhotoView);
            mDragPhotoView.setImageDrawable(null);
            // The bitmap is recycled only after the image view has released it.
            mDragPhotoBitmap.recycle();
            mDragPhotoBitmap = null;
            mDragPhotoView = null;
        }
        mIsDraging = false;
    }

    /**
     * @return 判断起始和终止位置是否合法
     */
    private boolean exchangePosition() {
        // Only when both positions fall within the adapter's count, the reply moves from
        // mFromPosition to mToPosition and the adapter is marked as swapped.
        int count = getAdapter().getCount();
        if (mFromPosition >= 0 && mFromPosition < count &&
                mToPosition >= 0 && mToPosition < count) {
            // The element is removed first and then inserted, so indices after mFromPosition shift
            // by one before the insert; mToPosition names the final index.
            getAdapter().insert(getAdapter().getData().remove(mFromPosition), mToPosition);
            getAdapter().setSwap(true);
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!(adapter instanceof SortAdapter)) {
            // getAdapter casts to SortAdapter, so any other adapter is refused here.
            throw new RuntimeException("请使用自带的Adapter");
        }
        super.setAdapter(adapter);
    }

    @Override
    public SortAdapter getAdapter() {
        return (SortAdapter) super.getAdapter();
    }

    /**
     * 方法描述：根据百分比来求得int的值
     */
    public static int estimateInt(int startValue, int endValue,
                                  @FloatRange(from = 0.0, to = 1.0) float percent) {
        // Linear interpolation truncated toward zero: going from 0 to -30 at 0.75 gives -22.
        return (int) (startValue + percent * (endValue - startValue));
    }

    /**
     * 方法描述：求百分比
     */
    public static float estimatePercent(float startValue, float endValue, float value) {
        // Returns -1 when the range is empty or value lies outside it, so callers must keep value
        // between the two ends; otherwise the result is 0 at startValue and 1 at endValue.
        if (startValue == endValue || (value < startValue && value < endValue)
                || (value > startValue && value > endValue)) {
            return -1.0f;
        }
        return (value - startValue) / (endValue - startValue);
    }
}
