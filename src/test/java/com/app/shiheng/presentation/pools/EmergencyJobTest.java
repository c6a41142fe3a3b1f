/*
 * Tests the emergency list. A row's receive control opens a confirm dialog naming the patient.
 * Confirming asks the server to assign the consultation to the logged-in doctor, then opens it on
 * the consultation screen, where the editing sections are visible. The second test changes the
 * stored consultation after its row has loaded, so the server sees it taken. The accept then
 * fails, a dialog explains, and after that dialog the list reloads. Rows load asynchronously, so
 * the helpers find them by patient name in the adapter.
 */
package com.app.shiheng.presentation.pools;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.presentation.activity.EmergencyConsultionActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import stubserver.ConsultationStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The emergency room: accepting a waiting consultation; one already taken.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.loginAs("13800138000");
    }

    @Test
    public void acceptingAnEmergencyOpensItEditable() {
        EmergencyConsultionActivity room = Robolectric.buildActivity(EmergencyConsultionActivity.class).setup().get();
        ListView list = room.findViewById(R.id.listview);
        int row = awaitRow(list, "张建国");
        receive(list, row);
        assertEquals("确认接诊张建国吗", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        Intent opened = Screens.awaitStartedActivity();
        assertEquals(PatientConsultActivity.class.getName(), opened.getComponent().getClassName());
        // The consultation screen gets type 4 and the accepted id, and the stored consultation now
        // carries doctor id 1001.
        assertEquals(4, opened.getIntExtra("type", 0));
        assertEquals(5001L, opened.getLongExtra("id", 0));
        assertEquals(1001L, server.state().consultations().get(5001).get("doctorId").getAsLong());

        PatientConsultActivity consult = Robolectric.buildActivity(PatientConsultActivity.class, opened).setup().get();
        TextView name = consult.findViewById(R.id.tv_name);
        Screens.awaitTrue("the consultation", () -> "张建国".equals(name.getText().toString()));
        // Both sections being visible shows the accepted consultation opened for editing.
        assertEquals(View.VISIBLE, consult.findViewById(R.id.layout_include).getVisibility());
        assertEquals(View.VISIBLE, consult.findViewById(R.id.tv_add_kind).getVisibility());
    }

    @Test
    public void oneAlreadyTakenShowsTheDialogAndTheListReloads() {
        EmergencyConsultionActivity room = Robolectric.buildActivity(EmergencyConsultionActivity.class).setup().get();
        ListView list = room.findViewById(R.id.listview);
        int row = awaitRow(list, "李秀梅");
        ConsultationStore store = server.state().consultations();
        // The store is locked while the record is changed, and the change comes after the row is
        // shown. The list still offers the consultation, but the server sees it out of the pool
        // and held by doctor 1002.
        synchronized (store) {
            JsonObject taken = store.get(5002);
            taken.remove("pool");
            taken.addProperty("doctorId", 1002);
        }
        receive(list, row);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        // text returns null while the latest dialog lacks tv_content, so the check simply keeps
        // polling until the taken dialog is up.
        Screens.awaitTrue("the taken dialog", () ->
                "当前订单已被接诊，\n看看其他急诊吧~".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_content)));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The taken row must be gone while another seeded row is still there. This shows the list
        // reloaded rather than emptied.
        Screens.awaitTrue("the list without it", () -> find(list, "李秀梅") < 0 && find(list, "赵小龙") >= 0);
    }

    private static int awaitRow(ListView list, String name) {
        // The name is looked up again after the wait, so the index returned is the one at that
        // moment.
        Screens.awaitTrue(name + " in the list", () -> find(list, name) >= 0);
        return find(list, name);
    }

    /**
     * Returns the first index whose ConsultationBean has this patient name, or -1 if none matches
     * or there is no adapter yet.
     */
    private static int find(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ConsultationBean && name.equals(((ConsultationBean) item).getPatientName())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row's "接诊". */
    private static void receive(ListView list, int row) {
        // getView with no view to reuse builds a fresh row bound to that item, so its receive
        // control can be clicked without the ListView laying the row out.
        View view = list.getAdapter().getView(row, null, list);
        Screens.click(view.findViewById(R.id.layout_receive));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text of the dialog's view, or null when the dialog (e.g. the loading one) has no such view. */
    private static String text(Dialog dialog, int id) {
        // findViewById on the dialog returns null when the dialog lacks the view.
        TextView view = dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
