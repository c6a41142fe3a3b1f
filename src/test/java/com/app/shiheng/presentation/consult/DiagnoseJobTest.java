/*
 * Runs the diagnosing flow on copies of seed consultations. The first test adds a disease and
 * picks a drug. It edits the drug's amount, frequency, dose and note, writes advice and submits.
 * It then checks the saved diagnosis, the return to MainActivity and the removal of the draft
 * file. The second test triggers the refusals for empty advice, an out-of-stock drug and six
 * drugs. It then leaves with back, and reopening must restore the draft.
 */
package com.app.shiheng.presentation.consult;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.ModifyDrugsActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.SearchDrugsActivity;
import com.app.shiheng.ui.widget.ReplyDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Diagnosing and prescribing, with the messages and the kept draft.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.loginAs("13800138000");
    }

    @After
    public void tearDown() {
        // Flow.settle runs after every test, whether it passed or failed.
        Flow.settle();
    }

    @Test
    public void diagnosisWithAnEditedDrugIsSubmittedAndTheConsultationIsDiagnosed() {
        // Seed 1 is copied because submitting a diagnosis changes the consultation.
        long id = Consults.copyOf(server, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientConsultActivity.class)
                .putExtra("id", id).putExtra("from", "home").putExtra("type", 2);
        PatientConsultActivity consult = Flow.open(PatientConsultActivity.class, intent);
        Screens.awaitTrue("the consultation", () -> "张敏".equals(Flow.text(consult, R.id.tv_name)));

        Flow.addDisease(consult, "皮炎", "接触性皮炎");

        // pickDrug returns an array whose index 2 holds the for-result request to the modify
        // screen; the whole array is handed back to finishDrug later.
        Object[] picked = Flow.pickDrug(consult, "凝胶", "克林霉素磷酸酯凝胶");
        ModifyDrugsActivity modify = Flow.openModifyDrugs(((ShadowActivity.IntentForResult) picked[2]).intent);
        // The limit hint for this drug reads 5 units.
        assertEquals("(限额5份)", Flow.text(modify, R.id.iv_num_hint));
        // Option index 2 in the amount picker ends up saved as dosage 3.
        Flow.pickOption(2);
        Screens.click(modify.findViewById(R.id.layout_frequency));
        // Option index 5 in the frequency picker is saved as 每晚一次.
        Flow.pickOption(5);
        EditText dose = modify.findViewById(R.id.iv_metering_value);
        // The dose field keeps one decimal: "1.25" is cut to "1.2", the value saved later.
        dose.setText("1.25");
        assertEquals("1.2", dose.getText().toString());
        Screens.click(modify.findViewById(R.id.layout_advice));
        // The note dialog is looked up by the fragment tag "tag" once it has been added.
        Screens.awaitTrue("the note dialog", () -> modify.getSupportFragmentManager().findFragmentByTag("tag") != null);
        ReplyDialogFragment note = (ReplyDialogFragment) modify.getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) note.getView().findViewById(R.id.et_suggest_content)).setText("睡前点涂");
        Screens.click(note.getView().findViewById(R.id.tv_ok));
        Flow.confirm(modify);
        // finishDrug delivers the modify screen's result back to the consultation, after which
        // exactly one drug row must be listed.
        Flow.finishDrug(consult, picked, modify);
        ListView drugs = consult.findViewById(R.id.list_drug_use);
        assertEquals(1, drugs.getAdapter().getCount());

        Flow.writeAdvice(consult, "每晚清洁后点涂患处，避免日晒。");
        Screens.click(consult.findViewById(R.id.tv_submit_diagnose));
        Flow.tapInDialog("确定");
        Screens.awaitTrue("the success toast", () -> "提交诊断成功".equals(ShadowToast.getTextOfLatestToast()));
        // Started intents are skipped until MainActivity, which must be asked to open position 0.
        Intent main = Screens.awaitStartedActivity();
        while (!MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            main = Screens.awaitStartedActivity();
        }
        assertEquals(0, main.getIntExtra("position", -1));

        PatientConsult saved = DataManager.getInstance().getPatientConsult(id).toBlocking().single();
        assertEquals("接触性皮炎", saved.getDiagnosisInfo().getResult());
        assertEquals("每晚清洁后点涂患处，避免日晒。", saved.getDiagnosisInfo().getInstruction());
        DrugsBean drug = saved.getDiagnosisInfo().getPrescriptionInfos().get(0);
        assertEquals("克林霉素磷酸酯凝胶 3 每晚一次 1.2 睡前点涂", drug.getDrug() + " " + drug.getDosage() + " "
                + drug.getFrequency() + " " + drug.getFrequencyDosage() + " " + drug.getAdvice());
        // After a successful submit, no draft file named after the consultation id remains in the
        // files directory.
        assertFalse(new File(consult.getFilesDir(), id + ".txt").exists());

        PatientConsultActivity diagnosed = Flow.openConsult(id, 1);
        Screens.awaitTrue("the diagnosis", () -> "每晚清洁后点涂患处，避免日晒。".equals(Flow.text(diagnosed, R.id.tv_suggest_content)));
        // The shown row adds the spec and units to the saved values: dosage 3 becomes 3支, and dose
        // 1.2 becomes 1.2g.
        assertEquals("1. 克林霉素磷酸酯凝胶  20g:0.2g 3支 外用　　 每晚一次，1.2g 睡前点涂", Flow.drugRow(diagnosed.findViewById(R.id.list_drug_use), 0));
    }

    @Test
    public void outOfStockEmptyAdviceAndSixDrugsAreRefusedAndTheDraftComesBack() {
        long id = Consults.copyOf(server, 4);
        // A copy of seed 4 is opened with type 2, the diagnosing type also used by the first test.
        PatientConsultActivity consult = Flow.openConsult(id, 2);
        Screens.awaitTrue("the consultation", () -> "周婷".equals(Flow.text(consult, R.id.tv_name)));
        Flow.addDisease(consult, "脂溢", "脂溢性皮炎");

        Screens.click(consult.findViewById(R.id.tv_submit_diagnose));
        // Empty advice is refused before any drug is added.
        assertEquals("医生建议不能为空！", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult started = Flow.tapForResult(consult, consult.findViewById(R.id.tv_add_drugs));
        SearchDrugsActivity search = Flow.openSearchDrugs(started.intent);
        ((EditText) search.findViewById(R.id.search_content)).setText("他克莫司");
        AdapterView<?> list = search.findViewById(R.id.listview);
        // The test waits until the search result lists this drug at index 0 before reading its
        // status.
        Screens.awaitTrue("the drug", () -> Flow.indexOf(list, "他克莫司软膏") == 0);
        assertEquals("缺货", HomeJobTest.text(list.getAdapter().getView(0, null, list), R.id.tv_status));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("此药品暂时缺货不能添加", ShadowToast.getTextOfLatestToast());
        // Tapping an out-of-stock drug starts nothing for a result.
        assertEquals(null, shadowOf(search).getNextStartedActivityForResult());
        search.finish();

        // Six drugs are added, one more than the limit of five named in the toast.
        for (String drug : new String[]{"阿达帕林凝胶", "克林霉素磷酸酯凝胶", "丁酸氢化可的松乳膏", "盐酸米诺环素胶囊", "氯雷他定片", "夫西地酸乳膏"}) {
            Flow.addDrug(consult, drug, drug);
        }
        Flow.writeAdvice(consult, "温和清洁，控油保湿。");
        Screens.click(consult.findViewById(R.id.tv_submit_diagnose));
        assertEquals("建议用药数量不能超过5种", ShadowToast.getTextOfLatestToast());

        // After back, the screen must be finishing. Reopening must bring back the advice, all six
        // drugs and the disease from the draft.
        consult.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(consult.isFinishing());
        PatientConsultActivity again = Flow.openConsult(id, 2);
        Screens.awaitTrue("the draft", () -> "温和清洁，控油保湿。".equals(Flow.text(again, R.id.tv_suggest_content)));
        assertEquals(6, ((ListView) again.findViewById(R.id.list_drug_use)).getAdapter().getCount());
        assertEquals("脂溢性皮炎", ((ListView) again.findViewById(R.id.list_disease_kind)).getAdapter().getItem(0));
    }
}
