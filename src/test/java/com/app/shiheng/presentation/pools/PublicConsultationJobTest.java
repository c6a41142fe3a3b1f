/*
 * Tests the public consultation list. The wifi_status control switches between the list container
 * and a message. The list shows ten rows first and loads a second page when scrolled to its end,
 * and the rows must match, in order, the server's waiting public consultations, newest first.
 * Opening one shows it with type 7 and no editing section. The submit button accepts it first,
 * which takes it out of the pool on the server and off the list. Then a disease and advice are
 * added and the diagnosis submitted. rows and waitingPublicIds reduce the screen and the server to
 * lists of ids to compare.
 */
package com.app.shiheng.presentation.pools;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.model.patientconsultation.PublicConsultationBean;
import com.app.shiheng.presentation.activity.DoctorAdviseActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.consult.Flow;
import com.app.shiheng.presentation.consultation.PublicConsultationListActivity;
import com.app.shiheng.ui.helper.CommonAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Public consultations: the switch and the pages of the list; accepting and diagnosing one.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicConsultationJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.loginAs("13800138000");
    }

    @Test
    public void theSwitchShowsTheListOrTheMessageAndTheListPagesWithoutGaps() {
        PublicConsultationListActivity screen = Robolectric.buildActivity(PublicConsultationListActivity.class).setup().get();
        View list = screen.findViewById(R.id.fl_container);
        View message = screen.findViewById(R.id.tv_showMessage);
        // The first click on the switch shows the list and hides the message; the second click
        // near the end reverses it.
        Screens.click(screen.findViewById(R.id.wifi_status));
        Screens.awaitTrue("the list shown", () -> list.getVisibility() == View.VISIBLE && message.getVisibility() == View.GONE);

        RecyclerView recycler = screen.findViewById(R.id.recycler_view);
        // The first page holds exactly ten rows.
        Screens.awaitTrue("the first page", () -> rows(recycler).size() == 10);
        // Scrolling to the last row is what makes the list load its next page.
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
        List<Long> waiting = waitingPublicIds();
        // The rows must equal every waiting id in server order. Since there are more than ten,
        // this holds only if the second page follows the first with nothing skipped or repeated.
        Screens.awaitTrue("the second page", () -> rows(recycler).equals(waiting));

        Screens.click(screen.findViewById(R.id.wifi_status));
        Screens.awaitTrue("the message shown", () -> list.getVisibility() == View.GONE && message.getVisibility() == View.VISIBLE);
    }

    @Test
    public void acceptingOneTakesItOffTheListAndItIsDiagnosedThere() {
        PublicConsultationListActivity screen = Robolectric.buildActivity(PublicConsultationListActivity.class).setup().get();
        RecyclerView recycler = screen.findViewById(R.id.recycler_view);
        Screens.awaitTrue("the list", () -> rows(recycler).contains(5101L));
        int position = rows(recycler).indexOf(5101L);
        // The row is scrolled into view and awaited until its view holder exists, so its itemView
        // can be clicked.
        recycler.scrollToPosition(position);
        Screens.awaitTrue("the row laid out", () -> recycler.findViewHolderForAdapterPosition(position) != null);
        Screens.click(recycler.findViewHolderForAdapterPosition(position).itemView);

        Intent opened = Screens.awaitStartedActivity();
        assertEquals(7, opened.getIntExtra("type", 0));
        PatientConsultActivity consult = Robolectric.buildActivity(PatientConsultActivity.class, opened).setup().get();
        TextView name = consult.findViewById(R.id.tv_name);
        Screens.awaitTrue("the consultation", () -> "王芳".equals(name.getText().toString()));
        // Before accepting, the editing section is hidden.
        assertEquals(View.GONE, consult.findViewById(R.id.layout_include).getVisibility());

        // The first tap accepts the consultation. Afterwards the section is shown and the same
        // button reads as the submit-diagnosis button.
        Screens.click(consult.findViewById(R.id.tv_submit_diagnose));
        Screens.awaitTrue("the accepted toast", () -> "恭喜你接诊成功，现在就可以诊断回复患者了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, consult.findViewById(R.id.layout_include).getVisibility());
        assertEquals("提交诊断", ((TextView) consult.findViewById(R.id.tv_submit_diagnose)).getText().toString());
        // The list screen is still alive and must drop the accepted row.
        Screens.awaitTrue("the row gone", () -> !rows(recycler).contains(5101L));
        JsonObject stored = server.state().consultations().get(5101);
        // Accepting removed the pool key on the server and set the logged-in doctor's id 1001.
        assertFalse(stored.has("pool"));
        assertEquals(1001L, stored.get("doctorId").getAsLong());

        RecordScreens.addDisease(consult, "痤疮", "痤疮");
        // Flow.tapForResult taps the control and returns the intent it started for a result, which
        // builds the advice screen.
        ShadowActivity.IntentForResult started = Flow.tapForResult(consult, consult.findViewById(R.id.tv_add_suggest));
        DoctorAdviseActivity advise = Robolectric.buildActivity(DoctorAdviseActivity.class, started.intent).setup().get();
        ((EditText) advise.findViewById(R.id.tv_one)).setText("温和洁面，避免挤压。");
        Toolbar toolbar = advise.findViewById(R.id.toolbar);
        // The toolbar menu may not be filled at once, so the test waits for it, then fires the
        // first item's action.
        Screens.awaitTrue("the toolbar menu", () -> toolbar.getMenu().size() > 0);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        // Flow.deliver hands the advice screen back to the consultation screen for the request in
        // started, before the diagnosis is submitted and confirmed in its dialog.
        Flow.deliver(consult, started, advise);
        Screens.click(consult.findViewById(R.id.tv_submit_diagnose));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Screens.awaitTrue("the diagnosis", () -> "提交诊断成功".equals(ShadowToast.getTextOfLatestToast()));
        // The submitted disease is read from the same stored object fetched after accepting.
        assertEquals("痤疮", stored.getAsJsonObject("diagnosisInfo").get("result").getAsString());
    }

    @SuppressWarnings("unchecked")
    private static List<Long> rows(RecyclerView recycler) {
        List<Long> ids = new ArrayList<>();
        if (recycler.getAdapter() instanceof CommonAdapter) {
            for (PublicConsultationBean bean : ((CommonAdapter<PublicConsultationBean>) recycler.getAdapter()).getData()) {
                ids.add(bean.getConsultationId());
            }
        }
        return ids;
    }

    /** The ids the server's list gives, page after page. */
    private List<Long> waitingPublicIds() {
        // Keeps only records whose pool is public, then sorts by createAt with b before a, so the
        // newest comes first. For example, times 100, 300, 200 become 300, 200, 100.
        List<JsonObject> waiting = new ArrayList<>();
        for (JsonObject c : server.state().consultations().all()) {
            if (c.has("pool") && "public".equals(c.get("pool").getAsString())) {
                waiting.add(c);
            }
        }
        waiting.sort((a, b) -> Long.compare(b.get("createAt").getAsLong(), a.get("createAt").getAsLong()));
        List<Long> ids = new ArrayList<>();
        for (JsonObject c : waiting) {
            ids.add(c.get("id").getAsLong());
        }
        // More than ten ids ensures the list needs a second page.
        assertTrue(ids.size() > 10);
        return ids;
    }
}
