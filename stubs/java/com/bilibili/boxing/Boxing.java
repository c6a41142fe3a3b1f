/*
 * Stand-in for Boxing, bilibili's media picker (not served from a registry): starts the picker
 * activity the caller names and reads the picked media from its result Intent. No device picker is
 * rebuilt; com.bilibili.boxing_impl.ui.BoxingActivity is a plain screen that returns no selection.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

/**
 * Usage: Boxing.of(config).withIntent(context, BoxingActivity.class).start(activity, requestCode);
 * then, in onActivityResult, Boxing.getResult(data).
 */
public class Boxing {

    /**
     * The picked media in a result Intent: an ArrayList&lt;BaseMedia&gt; (Serializable).
     */
    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.Boxing.selected_media";
    /**
     * The BoxingConfig in the Intent that starts the picker.
     */
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /**
     * The picker activity to start, with the config as extra.
     */
    public Boxing withIntent(Context context, Class<?> pickerClass) {
        intent = new Intent(context, pickerClass);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    /**
     * Starts the picker for a result under requestCode.
     */
    public void start(Activity activity, int requestCode) {
        if (intent == null) {
            throw new IllegalStateException("withIntent(Context, Class) must be called before start");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The media picked, or null when the Intent is null or carries none.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(@Nullable Intent data) {
        if (data == null) {
            return null;
        }
        return (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_SELECTED_MEDIA);
    }
}
