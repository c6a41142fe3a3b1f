/*
 * Reserves space below each row but the last in getItemOffsets, then paints a filled rectangle of
 * that height into the space in onDraw. The colour and thickness come from the Builder at
 * creation. Both methods find the last row by comparing the adapter position with the state's item
 * count, so they agree on which rows get a divider.
 */
package com.app.shiheng.ui.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shiheng.utils.DensityUtil;

/**
 * Divider of a vertical list: a band of one colour and thickness below every row but the last.
 * Built with {@link Builder}.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int thickness;

    private RecyclerViewItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        thickness = builder.thickness;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with no adapter position get no space. With 5 items, positions 0 to 3 get thickness
        // below them and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list's width inside its horizontal padding, not just the child's own
        // width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin and follows translationY, so dividers move
            // with rows during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + thickness, paint);
        }
    }

    /**
     * e.g. new Builder(context).color(color).thickness(px).create()
     */
    public static class Builder {

        @ColorInt
        private int color = 0xFFE5E5E5;
        private int thickness;

        /**
         * The thickness starts at 1dp of this context's display.
         */
        public Builder(Context context) {
            thickness = DensityUtil.dp2px(context, 1);
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * In pixels.
         */
        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
