/*
 * A Glide RequestBuilder whose placeholder, error and circleCrop methods change its own options
 * and return the same builder, so they chain between load and into. Each method keeps the options
 * typed as GlideOptions. When the current options already are one, the change goes onto them.
 * Otherwise a new GlideOptions first copies them through apply.
 */
package com.app.shiheng.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Companion of GlobalGlideModule, as Glide's annotation processor generates it: a RequestBuilder
 * that also takes the RequestOptions methods directly (placeholder, error, circleCrop), so calls
 * chain without apply(...). Built by GlideRequests.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so GlideRequests in this package builds the instances.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            // The result is stored back in requestOptions because the option call may return a
            // different instance from the one it was called on.
            this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            // apply copies every option set so far onto the fresh GlideOptions before the new one
            // is added, so earlier settings are kept.
            this.requestOptions = new GlideOptions().apply(this.requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).error(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).circleCrop();
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).circleCrop();
        }
        return this;
    }
}
