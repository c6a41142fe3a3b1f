/*
 * RecyclerView adapter over a caller-owned list of image paths, each row an 80dp square ImageView
 * built in code and loaded by Glide with centre crop. add and updateData split appending from
 * redrawing, so several images can be added with one refresh; delete changes the list and notifies
 * in one step. A tap reports the row's current position to the optional listener.
 */
package com.app.shiheng.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.shiheng.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the images picked for a new topic: one 80dp square per local image path.
 */
public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ImageHolder> {

    private final Context context;
    /**
     * Shared with the caller and returned by getData, so changes made through either reference
     * need updateData to show.
     */
    private final ArrayList<String> paths;
    private OnItemClickLitener onItemClickLitener;

    /**
     * The list is kept, not copied.
     */
    public PublishImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public List<String> getData() {
        return paths;
    }

    /**
     * Appends an image path without redrawing; call updateData() after the last add.
     */
    public void add(String path) {
        paths.add(path);
    }

    /**
     * Redraws the strip after add(String).
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    /**
     * Removes the image at position and redraws the strip.
     */
    public void delete(int position) {
        paths.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one; for example, with 5 paths delete(1) leaves 4,
        // so the 3 rows from position 1 on are refreshed.
        notifyItemRangeChanged(position, paths.size() - position);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // dp2px scales by screen density; the same 80dp value is used as both width and height.
        int size = DensityUtil.dp2px(context, 80);
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DensityUtil.dp2px(context, 8);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        Glide.with(context)
                .load(paths.get(position))
                .apply(RequestOptions.centerCropTransform())
                .into(holder.imageView);
        // Each bind sets a fresh listener, replacing the one left from the item this row showed
        // before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than taken from the bind, because rows can shift after
                // binding; NO_POSITION while a change is pending is ignored.
                int current = holder.getAdapterPosition();
                if (onItemClickLitener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickLitener.onItemClick(v, current);
                }
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    /**
     * A tap on the image at position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
