/*
 * One Robolectric test logs in, taps the patient tile on MainActivity and opens
 * PatientListActivity from the intent it starts. It then drives paging, three filter popups, a
 * keyword search and a refresh against the stub server, checking the patient names the list holds
 * after each step. pick opens a filter tab's popup, selects an option and waits for the refresh
 * spinner to stop. rows reads ConsultationBean names from the adapter and skips other items, and
 * names builds the expected list. Each filter is set back to 不限 before the next is checked, so
 * each expectation depends on one set of conditions.
 */
package com.app.shiheng.presentation.consult;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.model.patientconsultation.ConditionBean;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.PatientListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My patients: the three filters, the keyword, pull to refresh and load more.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsJobTest {

    @Test
    public void patientsAreFilteredSearchedRefreshedAndPaged() throws Exception {
        ApiServer server = TestServer.loginAs("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.awaitTrue("the home tab", () -> main.findViewById(R.id.layout_patient) != null);
        Screens.click(main.findViewById(R.id.layout_patient));
        Intent intent = Screens.awaitStartedActivity();
        assertEquals(PatientListActivity.class.getName(), intent.getComponent().getClassName());
        PatientListActivity activity = Robolectric.buildActivity(PatientListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The first load shows ten patient rows.
        Screens.awaitTrue("the first page", () -> rows(list).size() == 10);

        // The expected total counts consultations with no pool field and doctorId 1001, the rows
        // the list is expected to page through.
        long total = server.state().consultations().all().stream()
                .filter(c -> !c.has("pool") && c.get("doctorId").getAsLong() == 1001).count();
        // The last adapter position's view is built fresh and its first child tapped to ask for
        // the next page.
        Screens.click(((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0));
        Screens.awaitTrue("the next page", () -> rows(list).size() == total);
        // Once every row is loaded, the list reports that there is no more data.
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.layout_status, "急诊病历");
        Screens.awaitTrue("emergency rows", () -> rows(list).equals(names("陈静")));
        // The single emergency row marks its type as 急诊.
        assertEquals("急诊", HomeJobTest.text(list.getAdapter().getView(0, null, list), R.id.iv_type));
        pick(activity, R.id.layout_status, "不限");
        pick(activity, R.id.layout_position, "面部");
        pick(activity, R.id.layout_kind, "痤疮");
        // Position and kind combine: only the face consultation with acne is left.
        Screens.awaitTrue("acne on the face", () -> rows(list).equals(names("张敏")));
        assertEquals("痤疮", HomeJobTest.text(list.getAdapter().getView(0, null, list), R.id.tv_kind1));
        pick(activity, R.id.layout_position, "不限");
        pick(activity, R.id.layout_kind, "不限");

        // The menu's show item reveals the search field; the keyword is sent through the editor's
        // search action.
        shadowOf(activity).clickMenuItem(R.id.show);
        EditText search = activity.findViewById(R.id.search_content);
        shadowOf(activity).setCurrentFocus(search);
        search.setText("毛囊");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.awaitTrue("the keyword's rows", () -> rows(list).equals(names("郑凯")));

        // A copy of consultation 9 gets a later createAt and a new name, so the refresh is
        // expected to list it before 郑凯 under the same keyword.
        long added = Consults.copyOf(server, 9);
        Consults.get(server, added).addProperty("createAt", 4102358400000L);
        Consults.get(server, added).addProperty("patientName", "郑新");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.layout_swiperRefresh);
        // SwipeRefreshLayout keeps its listener in a private field; reading it by reflection lets
        // the test call onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Screens.awaitTrue("the refreshed rows", () -> rows(list).equals(names("郑新", "郑凯")));
    }

    /**
     * Picks the option in the tab's popup and waits, as the user does, for the spinner that the
     * reload starts to stop; the popup is closed and opened again until the filters have loaded.
     */
    private static void pick(PatientListActivity activity, int tab, String name) {
        // One-element arrays let the retried lambda hand the popup's list and the matched index
        // back out.
        ListView[] options = new ListView[1];
        int[] at = {-1};
        // Each try taps the tab and scans the newest popup's options; if the name is missing, the
        // popup is dismissed so the next try opens a fresh one.
        Screens.awaitTrue("the option " + name, () -> {
            Screens.click(activity.findViewById(tab));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            options[0] = popup.getContentView().findViewById(R.id.listview);
            for (int i = 0; i < options[0].getAdapter().getCount(); i++) {
                if (name.equals(((ConditionBean) options[0].getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                    return true;
                }
            }
            popup.dismiss();
            return false;
        });
        // The popup's listener is driven with a null view, so it must read only the position.
        options[0].performItemClick(null, at[0], at[0]);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.layout_swiperRefresh);
        // The test waits for the spinner to stop so the next step reads the reloaded list, not the
        // old one.
        Screens.awaitTrue("the list for " + name, () -> !swipe.isRefreshing());
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only ConsultationBean items count as rows, so other entries in the adapter are left
            // out of the comparison.
            if (adapter.getItem(i) instanceof ConsultationBean) {
                names.add(((ConsultationBean) adapter.getItem(i)).getPatientName());
            }
        }
        return names;
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }
}
