/*
 * Stand-in for NineGridImageView (not served from a registry): a ViewGroup that lays out up to nine
 * image views in a grid and lets a NineGridImageViewAdapter fill them.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Square cells, three to a row (four images as two rows of two), separated by a 4dp gap. The view
 * is GONE while it has no images.
 *
 * @param <T> the item type of the adapter
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private final int gap;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<T> imagesData;
    private NineGridImageViewAdapter<T> adapter;
    private int columnCount;
    private int rowCount;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows the first nine items of the list (null or empty hides the view) and asks the adapter
     * to display each one.
     */
    public void setImagesData(List<T> list) {
        if (list == null || list.isEmpty()) {
            imagesData = null;
            setVisibility(GONE);
            removeAllViews();
            return;
        }
        setVisibility(VISIBLE);
        if (list.size() > MAX_SIZE) {
            list = list.subList(0, MAX_SIZE);
        }
        imagesData = list;
        int size = list.size();
        columnCount = size == 4 ? 2 : 3;
        rowCount = (size + columnCount - 1) / columnCount;

        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), imageView, list.get(i));
            }
        }
        requestLayout();
    }

    /**
     * Image views are kept and reused when the grid is filled again.
     */
    private ImageView getImageView(final int position) {
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && imagesData != null) {
                    adapter.onItemImageClick(getContext(), imageView, position, imagesData);
                }
            }
        });
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int count = getChildCount();
        if (count > 0 && width > 0) {
            // The cell size always follows a three-column row, so one image is as big as one of three.
            cellSize = (width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
            height = cellSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (cellSize + gap) * column;
            int top = getPaddingTop() + (cellSize + gap) * row;
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
