/*
 * Two Robolectric tests on a consultation opened through Flow.openConsult with the id from
 * Consults.copyOf(server, 4). The first adds a disease, imports a template with one drug and the
 * advice box clicked, confirms the advice screen and passes the results back up the chain. It then
 * checks that submitting raises a dialog whose 去编辑 starts an edit screen flagged importedit. The
 * second puts the iflytek.recognized.text system property in place with RECORD_AUDIO granted,
 * dictates into the advice field at the cursor and checks the 800-character cut and the limit
 * message. tearDown clears the property after each test.
 */
package com.app.shiheng.presentation.consult;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.presentation.activity.DoctorAdviseActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.TemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Template import (and the unedited-template message) and advice by voice.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateVoiceJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.loginAs("13800138000");
    }

    @After
    public void tearDown() {
        // Cleared so text set for dictation does not reach later tests.
        System.clearProperty("iflytek.recognized.text");
    }

    @Test
    public void templateImportsItsDrugsAndAdviceWhichMustBeEditedBeforeSubmitting() {
        PatientConsultActivity consult = Flow.openConsult(Consults.copyOf(server, 4), 2);
        Screens.awaitTrue("the consultation", () -> "周婷".equals(Flow.text(consult, R.id.tv_name)));
        Flow.addDisease(consult, "痤疮", "痤疮");

        ShadowActivity.IntentForResult started = Flow.tapForResult(consult, consult.findViewById(R.id.layout_model));
        TemplateActivity template = Flow.open(TemplateActivity.class, started.intent);
        ListView drugs = template.findViewById(R.id.listview_drug);
        // The template shows four drugs; the fourth has no checkbox and the other three start
        // ticked.
        Screens.awaitTrue("the template", () -> drugs.getAdapter().getCount() == 4);
        assertEquals(android.view.View.GONE, drugs.getAdapter().getView(3, null, drugs).findViewById(R.id.ck_notice_icon).getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals(true, ((CheckBox) drugs.getChildAt(i).findViewById(R.id.ck_notice_icon)).isChecked());
        }
        // Unticking row 1 leaves rows 0 and 2 ticked, so two drugs are expected on import: three
        // ticked minus one.
        Screens.click(drugs.getChildAt(1).findViewById(R.id.ck_notice_icon));
        Screens.click(template.findViewById(R.id.ck_advice_icon));
        Screens.click(template.findViewById(R.id.tv_import));
        // Import starts the advice screen for a result before the template returns to the
        // consultation.
        ShadowActivity.IntentForResult advising = shadowOf(template).getNextStartedActivityForResult();
        DoctorAdviseActivity advise = Flow.open(DoctorAdviseActivity.class, advising.intent);
        Flow.confirm(advise);
        // Results go back innermost first: advice to template, then template to consultation.
        Flow.deliver(template, advising, advise);
        Flow.deliver(consult, started, template);

        ListView imported = consult.findViewById(R.id.list_drug_use);
        assertEquals(2, imported.getAdapter().getCount());
        // The two imported drugs appear in the order of their template rows.
        assertEquals("阿达帕林凝胶 盐酸米诺环素胶囊", ((DrugsBean) imported.getAdapter().getItem(0)).getDrug()
                + " " + ((DrugsBean) imported.getAdapter().getItem(1)).getDrug());
        assertEquals(true, Flow.text(consult, R.id.tv_suggest_content).contains("阿达帕林凝胶每晚一次"));
        Screens.click(consult.findViewById(R.id.tv_submit_diagnose));
        Flow.tapInDialog("去编辑");
        ShadowActivity.IntentForResult edit = shadowOf(consult).getNextStartedActivityForResult();
        // The dictated flag tells the edit screen it was opened for imported content.
        assertEquals("importedit", edit.intent.getStringExtra("flag"));
    }

    @Test
    public void dictatedAdviceGoesInAtTheCursorUpToEightHundredCharacters() {
        PatientConsultActivity consult = Flow.openConsult(Consults.copyOf(server, 4), 2);
        Screens.awaitTrue("the consultation", () -> "周婷".equals(Flow.text(consult, R.id.tv_name)));
        ShadowActivity.IntentForResult started = Flow.tapForResult(consult, consult.findViewById(R.id.tv_add_suggest));
        DoctorAdviseActivity advise = Flow.open(DoctorAdviseActivity.class, started.intent);
        // Granted before the voice tap so the microphone permission is already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty("iflytek.recognized.text", "多喝水");

        EditText one = advise.findViewById(R.id.tv_one);
        one.setText("早晚清洁");
        // With the cursor at 2 in 早晚清洁, the dictated text goes between 早晚 and 清洁.
        one.setSelection(2);
        Screens.click(advise.findViewById(R.id.layout_voice));
        Screens.awaitTrue("the dictated text", () -> "早晚多喝水清洁".equals(one.getText().toString()));

        // 798 characters plus three dictated would make 801; the field keeps 800, so only 多喝 fits
        // in front of the 注 run.
        StringBuilder long798 = new StringBuilder();
        while (long798.length() < 798) {
            long798.append("注");
        }
        one.setText(long798);
        one.setSelection(0);
        Screens.click(advise.findViewById(R.id.layout_voice));
        Screens.awaitTrue("the cut text", () -> one.getText().length() == 800);
        assertEquals("多喝注", one.getText().toString().substring(0, 3));

        // At 800 characters a further dictation only shows the length message.
        Screens.click(advise.findViewById(R.id.layout_voice));
        assertEquals(advise.getString(R.string.doctor_advise_content_length), ShadowToast.getTextOfLatestToast());
        Flow.confirm(advise);
        Flow.deliver(consult, started, advise);
        // The full 800-character advice reaches the consultation screen unchanged.
        assertEquals(800, Flow.text(consult, R.id.tv_suggest_content).length());
    }
}
