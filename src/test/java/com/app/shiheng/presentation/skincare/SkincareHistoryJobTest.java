/*
 * Checks the skincare recommendation history. Its toolbar entry is found by its text, and the
 * history list must load a first page of ten entries. A drag past the end loads more, and the
 * phone and status of the last rows are checked. The last row then opens its details, showing its
 * scheme and products. Rows are counted through the BaseQuickAdapter's data, not its item count,
 * which can also include header, footer or load-more views.
 */
package com.app.shiheng.presentation.skincare;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.CosmeceuticalListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Viewing skincare recommendation history.
 */
@RunWith(RobolectricTestRunner.class)
public class SkincareHistoryJobTest {

    @Before
    public void setUp() {
        TestServer.loginAs("13800138000");
    }

    @Test
    public void historyPagesThisDoctorsRecommendationsAndARowOpensItsDetails() {
        CosmeceuticalListActivity list = Robolectric.buildActivity(CosmeceuticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CosmeceuticalListActivity.class)).setup().get();
        // The entry has no id to look up here, so the toolbar's view tree is searched for a view
        // with this text.
        Screens.click(withText(list.findViewById(R.id.toolbar), "护肤记录"));
        Intent history = Screens.awaitStartedActivity();
        assertEquals(SkincareHistoryActivity.class.getName(), history.getComponent().getClassName());

        SkincareHistoryActivity screen = Robolectric.buildActivity(SkincareHistoryActivity.class, history).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The first load must give exactly ten entries before the drag, or the check for more
        // below proves nothing.
        Screens.awaitTrue("the first page", () -> rows.getAdapter() != null && data(rows) == 10);
        // A real touch drag is sent so the list scrolls as a user's would and reaches its end.
        swipeToTheEnd(rows);
        // The seed doctor created 11 before this run; another doctor's one is not among them.
        Screens.awaitTrue("the next page", () -> data(rows) > 10);
        // last indexes the final loaded entry; the checks below read that row and the rows one and
        // three above it.
        int last = data(rows) - 1;
        assertEquals("13900001101", text(Rows.row(rows, last), R.id.tv_phone));
        assertEquals("已领取", text(Rows.row(rows, last), R.id.tv_status_skincare_history));
        assertEquals("已失效", text(Rows.row(rows, last - 1), R.id.tv_status_skincare_history));
        // INVISIBLE rather than GONE: the row keeps the space for a status but shows none for this
        // entry.
        assertEquals(View.INVISIBLE, Rows.row(rows, last - 3).findViewById(R.id.tv_status_skincare_history).getVisibility());

        Screens.click(Rows.row(rows, last));
        Intent details = Screens.awaitStartedActivity();
        // Built from whatever intent the row tap started; the scheme name below is what confirms
        // it is the right detail screen.
        SkincareDetailsActivity detail = Robolectric.buildActivity(SkincareDetailsActivity.class, details).setup().get();
        assertEquals("控油祛痘方案", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        LinearLayout products = detail.findViewById(R.id.ll_skincare_details_right);
        // Two child views, the second holding the product's name and its quantity as created.
        assertEquals(2, products.getChildCount());
        assertEquals("水杨酸祛痘精华", text(products.getChildAt(1), R.id.tv_recommend_name));
        assertEquals("*2", text(products.getChildAt(1), R.id.tv_drug_size));
    }

    private static int data(RecyclerView rows) {
        return ((BaseQuickAdapter) rows.getAdapter()).getData().size();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A slow drag up past the end of the list, released without a fling. */
    private static void swipeToTheEnd(RecyclerView rows) {
        // All events share one down time, as a single gesture must; the event times are +50 ms,
        // +100 ms and +5000 ms after it.
        long start = SystemClock.uptimeMillis();
        float x = rows.getWidth() / 2f;
        // Starts 10 px above the bottom edge so the down event lands inside the list.
        float y = rows.getHeight() - 10f;
        rows.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // A short 100 px move first passes the touch slop so the list starts dragging; the next
        // move then drags 5000 px up.
        rows.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, x, y - 5000, 0));
        // The up comes 4.9 s after the last move at the same point, so the tracked velocity is
        // about zero and no fling starts.
        rows.dispatchTouchEvent(MotionEvent.obtain(start, start + 5000, MotionEvent.ACTION_UP, x, y - 5000, 0));
    }

    /**
     * Depth-first search that returns the first TextView, in tree order, whose text equals the
     * string, or null if none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
