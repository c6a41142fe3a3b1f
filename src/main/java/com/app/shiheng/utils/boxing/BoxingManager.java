package com.app.shiheng.utils.boxing;

import android.app.Activity;

import com.app.shiheng.utils.ConstantConfig;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;

/**
 * Opens the Boxing image picker for a result. Every picker is started under request code 1024;
 * the caller reads the picked images in onActivityResult with Boxing.getResult(data).
 */
public class BoxingManager {

    private static final BoxingManager INSTANCE = new BoxingManager();

    private BoxingManager() {
    }

    public static BoxingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Picks up to maxCount images from the gallery.
     */
    public void selectPicture(Activity activity, int maxCount) {
        start(activity, new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(maxCount));
    }

    /**
     * Picks one image from the gallery.
     */
    public void selectPicture(Activity activity) {
        start(activity, new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG));
    }

    /**
     * Takes photos with the camera (or picks from the gallery), up to maxCount images.
     */
    public void takePicture(Activity activity, int maxCount) {
        start(activity, new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .needCamera(android.R.drawable.ic_menu_camera)
                .withMaxCount(maxCount));
    }

    /**
     * Takes one photo with the camera (or picks it from the gallery).
     */
    public void takePicture(Activity activity) {
        start(activity, new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .needCamera(android.R.drawable.ic_menu_camera));
    }

    private void start(Activity activity, BoxingConfig config) {
        Boxing.of(config).withIntent(activity, BoxingActivity.class).start(activity, ConstantConfig.REQUEST_CODE);
    }
}
