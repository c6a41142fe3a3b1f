/*
 * Tests CollectionActivity in three modes: type 0 diagnoses a freshly collected record, type 1
 * shows its details, and type 2 edits its diagnosis. It also checks the messages for missing input
 * and the skip dialog. RecordScreens fills in diseases, drugs and opinions, and Flow carries the
 * result from a screen started for a result back to its caller. Each test copies a seeded
 * consultation into a new server record, so diagnoses from one test do not change another's
 * record.
 */
package com.app.shiheng.presentation.pools;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.PatientListActivity;
import com.app.shiheng.presentation.consult.Flow;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Diagnosing a collected record (CollectionActivity type 0), viewing it (1) and editing its
 * diagnosis (2); its messages and the skip dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDiagnosisJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.loginAs("13800138000");
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed.
        Flow.settle();
    }

    @Test
    public void aNewRecordIsDiagnosedThenViewedAndItsDiagnosisEdited() {
        long id = newRecord();
        CollectionActivity record = Robolectric.buildActivity(CollectionActivity.class, fromCollecting(id)).setup().get();
        RecordScreens.addDisease(record, "湿疹", "湿疹");
        RecordScreens.addDrug(record, "氯雷他定", "氯雷他定片");
        RecordScreens.writeOpinion(record, "避免搔抓，保持皮肤湿润。");
        Screens.click(record.findViewById(R.id.submit_btn));

        // After the submit toast, the screen goes on to the patient list.
        Screens.awaitTrue("the submitted toast", () -> "提交诊断成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PatientListActivity.class.getName(), Screens.awaitStartedActivity().getComponent().getClassName());
        // The stored diagnosis holds the disease, the opinion as instruction, and the drug in its
        // first prescription.
        JsonObject diagnosis = server.state().consultations().get(id).getAsJsonObject("diagnosisInfo");
        assertEquals("湿疹", diagnosis.get("result").getAsString());
        assertEquals("避免搔抓，保持皮肤湿润。", diagnosis.get("instruction").getAsString());
        assertEquals("氯雷他定片", diagnosis.getAsJsonArray("prescriptionInfos").get(0).getAsJsonObject().get("drug").getAsString());

        // The details mode gets only the id and type 1, so its content must come from the server.
        Intent view = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class).putExtra("id", id).putExtra("type", 1);
        CollectionActivity details = Robolectric.buildActivity(CollectionActivity.class, view).setup().get();
        Screens.awaitTrue("the record's details", () -> "避免搔抓，保持皮肤湿润。".equals(text(details, R.id.tv_suggest_content)));
        assertEquals("病历详情", text(details, R.id.toolbar_title));
        assertEquals("1. 氯雷他定片  10mg*6片 1盒 口服　　 每日一次，1片", Flow.drugRow(details.findViewById(R.id.list_drug_use), 0));
        // The add control is hidden in the details mode.
        assertEquals(View.GONE, details.findViewById(R.id.tv_add_kind).getVisibility());

        // In details mode the submit button starts the edit mode (type 2) for a result.
        ShadowActivity.IntentForResult started = Flow.tapForResult(details, details.findViewById(R.id.submit_btn));
        assertEquals(2, started.intent.getIntExtra("type", 0));
        CollectionActivity edit = Robolectric.buildActivity(CollectionActivity.class, started.intent).setup().get();
        Screens.awaitTrue("the diagnosis to edit", () -> "避免搔抓，保持皮肤湿润。".equals(text(edit, R.id.tv_suggest_content)));
        assertEquals("修改诊断", text(edit, R.id.toolbar_title));
        RecordScreens.writeOpinion(edit, "避免搔抓，每日涂保湿霜两次。");
        Screens.click(edit.findViewById(R.id.submit_btn));
        // The edit screen finishing marks the save as done; its result is then delivered, and the
        // details screen must reload the new opinion.
        Screens.awaitTrue("the edit to close", edit::isFinishing);
        Flow.deliver(details, started, edit);
        Screens.awaitTrue("the details reloaded", () -> "避免搔抓，每日涂保湿霜两次。".equals(text(details, R.id.tv_suggest_content)));
        // Still one drug row, so editing the opinion left the drug list as it was.
        assertEquals(1, ((ListView) details.findViewById(R.id.list_drug_use)).getAdapter().getCount());
    }

    @Test
    public void missingDiseaseOrDrugHaveTheirMessagesAndSkippingAsksFirst() {
        long id = newRecord();
        CollectionActivity record = Robolectric.buildActivity(CollectionActivity.class, fromCollecting(id)).setup().get();
        // Submit starts disabled. After an opinion is written, a click reports the missing
        // disease, and with a disease it reports the missing drug.
        assertFalse(record.findViewById(R.id.submit_btn).isEnabled());
        RecordScreens.writeOpinion(record, "注意防晒。");
        Screens.click(record.findViewById(R.id.submit_btn));
        assertEquals("请选择病种判断", ShadowToast.getTextOfLatestToast());
        RecordScreens.addDisease(record, "痤疮", "痤疮");
        Screens.click(record.findViewById(R.id.submit_btn));
        assertEquals("请选择建议用药", ShadowToast.getTextOfLatestToast());
        // Earlier starts are cleared so the null check below sees only what cancelling the skip
        // dialog might start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Screens.click(record.findViewById(R.id.skip_btn));
        assertEquals("诊断信息尚未提交，是否跳过？", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        assertEquals("继续填写", text(ShadowDialog.getLatestDialog(), R.id.tv_cancel));
        // Cancelling keeps the screen open and starts nothing.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(record.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A full back press, key down then key up, brings up the same skip dialog instead of
        // finishing.
        record.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        record.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(record.isFinishing());
        assertEquals("诊断信息尚未提交，是否跳过？", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        Screens.click(record.findViewById(R.id.skip_btn));
        // Confirming the skip goes to the patient list and leaves the record without a diagnosis.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(PatientListActivity.class.getName(), Screens.awaitStartedActivity().getComponent().getClassName());
        assertNull(server.state().consultations().get(id).get("diagnosisInfo"));
    }

    /** A record just collected for this test. */
    private long newRecord() {
        // A deep copy of seeded record 5201 with its id removed. The store's add gives the copy
        // its own id, which is returned.
        JsonObject copy = server.state().consultations().get(5201).deepCopy();
        copy.remove("id");
        return server.state().consultations().add(copy).get("id").getAsLong();
    }

    /** The intent CreateMedicineRecordActivity opens the record with. */
    private static Intent fromCollecting(long id) {
        // The extras include type 0, the patient's details and an empty image list.
        return new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)
                .putExtra("id", id).putExtra("type", 0).putExtra("name", "钱进").putExtra("phoneNum", "13912345601")
                .putExtra("sex", "男").putExtra("age", "45").putExtra("image", new ArrayList<String>())
                .putExtra("time", "2025-12-16 08:00");
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
