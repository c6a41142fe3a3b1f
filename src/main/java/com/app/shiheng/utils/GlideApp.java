package com.app.shiheng.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Companion of GlobalGlideModule, as Glide's annotation processor generates it: Glide's entry
 * points typed to GlideRequests. Only the ones the app uses.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Glide's request manager for the context (see Glide.with(Context)).
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Requests tied to the activity's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Requests tied to the fragment's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
