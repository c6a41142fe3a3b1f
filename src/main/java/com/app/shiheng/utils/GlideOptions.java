package com.app.shiheng.utils;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * Companion of GlobalGlideModule, as Glide's annotation processor generates it: RequestOptions
 * whose option methods return GlideOptions. Only the options the app uses.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        // The super method returns this instance or a clone of it, so the cast holds.
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions apply(@NonNull RequestOptions other) {
        return (GlideOptions) super.apply(other);
    }
}
