/*
 * Turns BannerPager into an image carousel fed by a list of URL strings, which Glide loads into
 * each page. It adds a single-line title bar whose text follows the selected page through
 * onPageChanged. Style and indicator codes are small ints compared against private constants.
 * Click positions reach the listener shifted up by one.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片地址轮播图，在 {@link BannerPager} 之上加了标题栏；点击位置从 1 开始计数。
 */
public class Banner extends BannerPager {
    /** 圆点指示器 + 标题 */
    private static final int CIRCLE_INDICATOR_TITLE = 4;
    /**
     * Any gravity code other than 5 or 7 centers the dots horizontally.
     */
    private static final int INDICATOR_LEFT = 5;
    private static final int INDICATOR_RIGHT = 7;

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final TextView titleView;
    private String[] titles;
    private int currentPosition;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        titleView.setBackgroundColor(0x66000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding * 2);
        titleView.setVisibility(GONE);
        // Index 1 puts the title above the ViewPager at index 0 but below the dot indicator, so
        // the dots draw over the title bar.
        addView(titleView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Despite its name, this setter installs the per-page loader. Every data item is cast to
        // String, so a list holding anything else fails when its page is built.
        setOnPageSelectedListener(new OnItemInstantiateListener() {
            @Override
            public void onItemInstantiate(ImageView itemView, Object data, int position) {
                Glide.with(itemView.getContext()).load((String) data).into(itemView);
            }
        });
    }

    public void setImageVisible() {
        setVisibility(VISIBLE);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Clears any pending flip before deciding, so passing false stops a running carousel.
        startAutoPlay();
    }

    public void setBannerStyle(int style) {
        titleView.setVisibility(style == CIRCLE_INDICATOR_TITLE ? VISIBLE : GONE);
    }

    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == INDICATOR_LEFT ? Gravity.LEFT
                : gravity == INDICATOR_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
    }

    public void setBannerTitle(String[] titles) {
        this.titles = titles;
        // Uses the page last reported to onPageChanged, so titles may be set before or after the
        // images. A missing or null entry shows empty text.
        titleView.setText(titles != null && currentPosition < titles.length && titles[currentPosition] != null
                ? titles[currentPosition] : "");
    }

    public void setImages(List<String> imageUrls) {
        setData(imageUrls);
    }

    public void setOnBannerClickListener(final OnBannerClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, int position) {
                // A tap on the first page (position 0) is reported as 1, on the third as 3.
                listener.OnBannerClick(itemView, position + 1);
            }
        });
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // Stored so that a later setBannerTitle call shows the title of the page already on
        // screen.
        currentPosition = position;
        titleView.setText(titles != null && position < titles.length && titles[position] != null
                ? titles[position] : "");
    }
}
