package com.app.shiheng.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.presentation.activity.MainActivity;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps through the app's screens for the account tests: open what the app started, tap a
 * toolbar menu item or a list row, hand a picker's result back to its caller.
 */
public final class Steps {

    private Steps() {
    }

    /** The next activity the app starts, checked to be of this class and opened with its intent. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = Screens.awaitStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** MainActivity opened on the Me tab (position 3) once it shows the doctor's name; its view. */
    public static View meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 3)).setup().get();
        String tag = String.valueOf(R.id.rb_tab_myself);
        Screens.awaitTrue("the Me tab", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((TextView) main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.name_tv))
                .getText().length() > 0);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Puts these photos (small PNG files) in the device's DCIM/Camera folder, where a picker finds them. */
    public static void photos(String... names) throws IOException {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(camera, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Taps the item with this text in the popup the app showed last (the image source menu). */
    public static void popupItem(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<TextView> items = new ArrayList<>();
        collect(popup.getContentView(), TextView.class, items);
        for (TextView item : items) {
            if (text.equals(item.getText().toString())) {
                Screens.click(item);
                return;
            }
        }
        fail("no " + text);
    }

    /**
     * In the picker the app opened from caller (Boxing's picker screen), ticks the first count
     * images it lists and taps "完成"; the result goes back to caller.
     */
    public static void pickImages(Activity caller, int count) {
        pick(caller, BoxingActivity.class, picker -> {
            List<CheckBox> rows = new ArrayList<>();
            collect(picker.getWindow().getDecorView(), CheckBox.class, rows);
            for (int i = 0; i < count; i++) {
                Screens.click(rows.get(i));
            }
            List<TextView> texts = new ArrayList<>();
            collect(picker.getWindow().getDecorView(), TextView.class, texts);
            for (TextView text : texts) {
                if ("完成".equals(text.getText().toString())) {
                    Screens.click(text);
                }
            }
        });
    }

    /** The latest dialog's view with this text, tapped after the dialog's wheels are set to values. */
    public static void pickerChoose(String button, int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        for (TextView text : texts) {
            if (button.equals(text.getText().toString())) {
                Screens.click(text);
                return;
            }
        }
        fail("no " + button);
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the toolbar's menu item with this title. */
    public static void menu(Toolbar toolbar, String title) {
        Screens.awaitTrue("the menu", () -> toolbar.getMenu().size() > 0);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) {
                toolbar.getMenu().performIdentifierAction(item.getItemId(), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    /** Taps data row position (after any header rows), once the list holds it. */
    public static void row(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        Screens.awaitTrue("row " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() > at);
        list.performItemClick(null, at, list.getAdapter().getItemId(at));
        Screens.click(list);
    }

    /** Opens the picker the caller started for a result, lets pick choose, and hands the result back. */
    public static <T extends Activity> T pick(Activity caller, Class<T> type, java.util.function.Consumer<T> pick) {
        Intent request = Screens.awaitStartedActivity();
        shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, request).setup().get();
        pick.accept(picker);
        Screens.awaitTrue("the picker to finish", picker::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }
}
