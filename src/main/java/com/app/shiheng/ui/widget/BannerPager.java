/*
 * Shows one ImageView page per data item in a ViewPager, with a row of dots drawn over the bottom
 * edge. A single posted Runnable flips to the next page every delayTime ms and reposts itself.
 * Touch, attach and detach events cancel or restart that same Runnable, so at most one flip is
 * pending. setData rebuilds the adapter and the dots, then restarts the timer. Subclasses hook
 * page changes through onPageChanged.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 轮播图：每条数据一页图片，底部圆点指示当前页，自动翻页，手指按下时暂停。
 * 图片由 {@link OnItemInstantiateListener} 加载，点击回调 {@link OnItemClickListener}。
 */
public class BannerPager extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(View itemView, Object data, int position);
    }

    public interface OnItemInstantiateListener {
        void onItemInstantiate(ImageView itemView, Object data, int position);
    }

    protected final LinearLayout indicator;
    private final ViewPager viewPager;
    private List<?> data;
    private OnItemClickListener onItemClickListener;
    private OnItemInstantiateListener onItemInstantiateListener;
    /**
     * Milliseconds between automatic flips; it is read each time a flip is posted.
     */
    protected int delayTime = 3000;
    protected boolean autoPlay = true;

    /**
     * Stops rescheduling once there are fewer than two pages, so an emptied carousel goes quiet.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getCount() > 1) {
                // Wraps with the modulo: with 3 pages, page 2 moves to page 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount());
                postDelayed(this, delayTime);
            }
        }
    };

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added first, so it sits at index 0 and the indicator is drawn on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page selection, whether from a swipe or a timed flip, goes through
                // onPageChanged, so overrides see both.
                onPageChanged(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageSelectedListener(OnItemInstantiateListener listener) {
        onItemInstantiateListener = listener;
    }

    public void setData(List<?> data) {
        this.data = data;
        // A fresh adapter on each call drops all pages built from the previous list.
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // Builds one dot per item; their colors are applied by onPageChanged.
        for (int i = 0; i < getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // 只有一张图时不显示指示点
        indicator.setVisibility(getCount() > 1 ? VISIBLE : GONE);
        // Colors the dots for page 0 directly, so the first dot is highlighted as soon as the data
        // is set.
        onPageChanged(0);
        startAutoPlay();
    }

    /**
     * 页面切换时刷新指示点；子类可重写以同步其他视图。
     */
    protected void onPageChanged(int position) {
        // Builds a new oval drawable for each dot: solid white for the current page,
        // half-transparent white for the others.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    protected void startAutoPlay() {
        // Removing first prevents a second pending flip when this is called again while one is
        // already queued.
        removeCallbacks(nextPage);
        if (autoPlay && getCount() > 1) {
            postDelayed(nextPage, delayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses flipping. Lifting or cancelling starts a full new delay instead of
        // resuming the old one.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // The event is still passed on, so the ViewPager keeps its swipe handling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting Runnable so it does not keep running after the view leaves the
        // window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private int getCount() {
        return data == null ? 0 : data.size();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5, giving 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return BannerPager.this.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's ImageView serves as its own key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Views are never reused; each one is created here and removed again in destroyItem.
            final ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Item and position are captured as finals, so the click listener reports the values
            // this page was built with.
            final Object item = data.get(position);
            if (onItemInstantiateListener != null) {
                onItemInstantiateListener.onItemInstantiate(itemView, item, position);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, item, position);
                    }
                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
