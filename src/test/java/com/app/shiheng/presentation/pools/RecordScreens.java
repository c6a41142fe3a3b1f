package com.app.shiheng.presentation.pools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the collected-record tests do around the screens: the network type, and a photo picked
 * through the screen's picker menu.
 */
final class RecordScreens {

    private RecordScreens() {
    }

    /** The device's active network, Wi-Fi or mobile data, as these contexts' ConnectivityManagers report it. */
    static void network(int type, Context... contexts) {
        for (Context context : contexts) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    type, 0, true, NetworkInfo.State.CONNECTED));
        }
    }

    /** A photo file with these bytes. */
    static File photo(String bytes) throws IOException {
        File file = File.createTempFile("record", ".jpg");
        Files.write(file.toPath(), bytes.getBytes("UTF-8"));
        file.deleteOnExit();
        return file;
    }

    /**
     * Taps the add-photo button, "从相册选择" in its menu, and returns the file from the picker the
     * screen opened.
     */
    static void pickPhoto(Activity screen, File file) throws ReflectiveOperationException {
        Screens.click(screen.findViewById(R.id.add_image_iv));
        Field field = screen.getClass().getDeclaredField("imageSelectorPopupWindow");
        field.setAccessible(true);
        PopupWindow menu = (PopupWindow) field.get(screen);
        Screens.click(((LinearLayout) menu.getContentView()).getChildAt(1));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia("1", file.getAbsolutePath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));
    }
}
