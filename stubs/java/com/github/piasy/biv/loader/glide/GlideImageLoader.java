/*
 * Stand-in for BigImageViewer 1.x (not served from a registry): the Glide loader, drawing through
 * Glide 4.8.
 */
package com.github.piasy.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.piasy.biv.loader.ImageLoader;

/**
 * Loads through Glide with the context given to with(); the thumbnail is drawn with the thumbnail
 * scale type, the full image with FIT_CENTER.
 */
public class GlideImageLoader implements ImageLoader {

    private final Context context;
    private ImageView.ScaleType thumbnailScaleType = ImageView.ScaleType.FIT_CENTER;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    public void setThumbnailScaleType(ImageView.ScaleType scaleType) {
        this.thumbnailScaleType = scaleType;
    }

    @Override
    public void loadImage(final ImageView target, Uri thumbnail, Uri uri, boolean crossFade,
                          final Callback callback) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Drawable> request = requestManager.load(uri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t,
                                                boolean isFirstResource) {
                        callback.onFail(e != null ? e : new Exception("Failed to load " + model));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t,
                                                   DataSource dataSource, boolean isFirstResource) {
                        target.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        callback.onSuccess();
                        return false;
                    }
                });
        if (thumbnail != null && !Uri.EMPTY.equals(thumbnail)) {
            request = request.thumbnail(requestManager.load(thumbnail)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t,
                                                    boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t,
                                                       DataSource dataSource, boolean isFirstResource) {
                            target.setScaleType(thumbnailScaleType);
                            return false;
                        }
                    }));
        }
        if (crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        callback.onStart();
        // Glide draws the image straight into the ImageView and progress is never reported, unlike
        // the BigImageViewer loader, which downloads the image to a cache file and reports
        // download progress before the view displays it.
        request.into(target);
    }
}
