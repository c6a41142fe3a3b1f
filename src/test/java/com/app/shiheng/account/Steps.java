package com.app.shiheng.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.app.shiheng.Screens;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps through the app's screens for the account jobs' tests: open what the app started, tap a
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
