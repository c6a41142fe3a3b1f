/*
 * Exercises the consultation screens through the Flow helpers. It covers one seeded consultation's
 * details, photos, history page and chat. It checks the diagnosis button both when drugs were
 * bought and when it opens an edit copy. It also covers one patient's list of consultations.
 * Started screens are caught as intents and built with Flow.open where needed, and next skips
 * started activities until the wanted class appears. The edit-copy test works on a Consults copy,
 * so the seeded records stay unchanged.
 */
package com.app.shiheng.presentation.consult;

import android.Manifest;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;
import com.app.shiheng.presentation.activity.DoctorAdviseActivity;
import com.app.shiheng.presentation.activity.HistoryreplyActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.WaitingDiagnoseActivity;
import com.app.shiheng.presentation.activity.WebviewActivity;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.google.gson.JsonObject;
import com.app.shiheng.presentation.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Viewing a consultation, modifying a submitted diagnosis, one patient's consultations.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // The server is kept so tests can make copies and compute expected counts from its state.
        server = TestServer.loginAs("13800138000");
    }

    @Test
    public void consultationShowsThePatientPhotosHistoryAndOpensTheChat() {
        // Consultation 5 is opened with type 1, the same id and type the patient list later passes
        // for its row.
        PatientConsultActivity consult = Flow.openConsult(5, 1);
        Screens.awaitTrue("the consultation", () -> "张敏".equals(Flow.text(consult, R.id.tv_name)));
        assertEquals("24岁", Flow.text(consult, R.id.tv_age));
        assertEquals("痤疮", ((ListView) consult.findViewById(R.id.list_disease_kind)).getAdapter().getItem(0));

        AdapterView<?> photos = consult.findViewById(R.id.gv_patient_image);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second photo, at position 1, must pass that position and the full URL list
        // to the image pager.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent pager = next(ShowImagesActivity.class);
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals("https://images.example/symptom/5-2.jpg", pager.getStringArrayListExtra("listurl").get(1));

        Screens.click(consult.findViewById(R.id.layout_message_history));
        // The history URL is searched for in the whole extras text rather than under one key.
        assertTrue(next(WebviewActivity.class).getExtras().toString().contains("https://cdn.example/history/5.html"));

        Screens.click(consult.findViewById(R.id.tv_leave_message));
        // The chat is opened for the consultation's room id, passed as the user-id extra.
        assertEquals("room5", next(ChatActivity.class).getStringExtra(ChatActivity.EXTRA_USER_ID));
    }

    @Test
    public void boughtDiagnosisCallsTheServiceOtherwiseAnEditCopyResubmits() {
        // With CALL_PHONE granted, the contact tap can go straight to the ACTION_CALL intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PatientConsultActivity bought = Flow.openConsult(5, 1);
        Screens.awaitTrue("the consultation", () -> "张敏".equals(Flow.text(bought, R.id.tv_name)));
        Screens.click(bought.findViewById(R.id.tv_submit_diagnose));
        // Consultation 5 has bought drugs, so submitting shows this dialog instead of opening an
        // edit copy.
        Flow.dialogWith("该患者已购买药品、如需修改诊断，请联系客服");
        Flow.tapInDialog("联系客服");
        assertEquals(Intent.ACTION_CALL, Screens.awaitStartedActivity().getAction());

        // A copy of seed 7 is given seed 1's drug list in its symptom info, deep-copied so that
        // seed 1's element is not shared.
        long id = Consults.copyOf(server, 7);
        JsonObject symptom = Consults.get(server, id).getAsJsonObject("symptomInfo");
        symptom.add("drugUsingList", Consults.get(server, 1).getAsJsonObject("symptomInfo").get("drugUsingList").deepCopy());
        PatientConsultActivity consult = Flow.openConsult(id, 1);
        Screens.awaitTrue("the consultation", () -> "刘洋".equals(Flow.text(consult, R.id.tv_name)));
        ShadowActivity.IntentForResult started = Flow.tapForResult(consult, consult.findViewById(R.id.tv_submit_diagnose));
        // The edit-copy launch carries type 6, unlike the type 1 used for viewing.
        assertEquals(6, started.intent.getIntExtra("type", 0));
        // Writing the intent to a parcel fails if any extra cannot be parcelled, as a real launch
        // would; the parcel is then recycled unread.
        Parcel parcel = Parcel.obtain();
        started.intent.writeToParcel(parcel, 0);
        parcel.recycle();

        PatientConsultActivity copy = Flow.open(PatientConsultActivity.class, started.intent);
        Flow.writeAdvice(copy, "氯雷他定片每日一次，连服两周后复诊。");
        Screens.click(copy.findViewById(R.id.tv_submit_diagnose));
        Flow.tapInDialog("确定");
        Screens.awaitTrue("the edit copy to close", copy::isFinishing);
        // The copy's result goes back to the original screen, which must then reload and show the
        // new advice.
        Flow.deliver(consult, started, copy);
        Screens.awaitTrue("the reloaded diagnosis", () -> "氯雷他定片每日一次，连服两周后复诊。".equals(Flow.text(consult, R.id.tv_suggest_content)));

        // The first history diagnosis of the saved record is handed to the history page as its
        // "bean" extra, and its first drug row must name this drug.
        PatientConsult saved = DataManager.getInstance().getPatientConsult(id).toBlocking().single();
        Intent history = new Intent(RuntimeEnvironment.getApplication(), HistoryreplyActivity.class)
                .putExtra("bean", saved.getHistoryDiagnosis().get(0));
        HistoryreplyActivity page = Flow.open(HistoryreplyActivity.class, history);
        ListView drugs = page.findViewById(R.id.list_drug_use);
        View row = drugs.getAdapter().getView(0, null, drugs);
        assertEquals("氯雷他定片", HomeJobTest.text(row, R.id.tv_name));
    }

    @Test
    public void patientsConsultationsListOpensOne() {
        // The expected count is every stub consultation for medical record 501 that has no pool,
        // so it follows the seed data.
        long expected = server.state().consultations().all().stream()
                .filter(c -> c.get("medicalRecordId").getAsLong() == 501 && !c.has("pool")).count();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingDiagnoseActivity.class)
                .putExtra("medicalId", 501L).putExtra("patientName", "张敏").putExtra("type", 1);
        WaitingDiagnoseActivity waiting = Flow.open(WaitingDiagnoseActivity.class, intent);
        assertEquals("张敏的咨询记录", Flow.text(waiting, R.id.toolbar_title));
        ListView list = waiting.findViewById(R.id.listview);
        Screens.awaitTrue("the consultations", () -> list.getAdapter().getCount() == expected);
        // Row 0 has no diagnosis yet, while row 1 is the diagnosed consultation that the click
        // below opens as id 5 with type 1.
        assertEquals("未接诊", HomeJobTest.text(list.getAdapter().getView(0, null, list), R.id.tv_result));
        assertEquals("痤疮", HomeJobTest.text(list.getAdapter().getView(1, null, list), R.id.tv_result));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent opened = next(PatientConsultActivity.class);
        assertEquals(5, opened.getLongExtra("id", 0));
        assertEquals(1, opened.getIntExtra("type", 0));
    }

    /**
     * Intents for other screens are skipped, so an earlier step's leftover start does not break
     * the match.
     */
    private static Intent next(Class<?> screen) {
        Intent intent = Screens.awaitStartedActivity();
        while (!screen.getName().equals(intent.getComponent().getClassName())) {
            intent = Screens.awaitStartedActivity();
        }
        return intent;
    }
}
