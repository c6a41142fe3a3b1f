/*
 * Drives the personal file screen reached from the Me tab's edit entry. registerDoctor creates an
 * uncertified doctor and returns the stub server, so a test can change that doctor's certification
 * status. openFromMe returns the screen only once its status row shows text. edit opens the text
 * editor for a row, types the text and confirms. The tests cover a full profile edit read back
 * from the server and the Me tab, a refused future start-of-work month, a failed certification
 * seen after a restart, and the seeded doctor's business card.
 */
package com.app.shiheng.presentation.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.account.Steps;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.ui.widget.CalculateEdittext;
import com.app.shiheng.utils.ConsultCacheManager;
import com.bigkoo.pickerview.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Calendar;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Me → edit → PersonalFileActivity: editing the profile, the certification status (with the Me
 * tab's wallet entry for that status), the business card.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFileJobTest {

    @Test
    public void editedProfileComesBackInTheSameFields() throws IOException {
        // A fresh phone, so the saved profile belongs to this test alone.
        registerDoctor("13900139011");
        Steps.photos("me.png");
        View me = Steps.meTab();
        PersonalFileActivity file = openFromMe(me);
        // A volume-down key press must not finish the screen; only saving below does.
        file.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(file.isFinishing());

        // Each edit goes to the text editor activity and back before the next row is touched.
        edit(file, R.id.individual_resume_relativelayout, "十年皮肤科临床经验");
        edit(file, R.id.include_history_relativelayout, "2015年起任职于省皮肤病医院");
        edit(file, R.id.sign_relativelayout, "专注痤疮诊治");
        Screens.click(file.findViewById(R.id.gender_relativelayout));
        // Gender wheel index 0 is expected to read back below as gender 1, and education index 3
        // as 硕士研究生.
        Steps.pickerChoose("确定", 0);
        Screens.click(file.findViewById(R.id.colleage_relativelayout));
        Steps.pickerChoose("确定", 3);
        Screens.click(file.findViewById(R.id.time_startwork_relativelayout));
        // The time picker's choice of 2015 and 6 is expected to read back below as 1 June 2015.
        Steps.pickerChoose("确定", 2015, 6);
        Screens.click(file.findViewById(R.id.portrit_rel));
        Steps.popupItem("从相册选择");
        Steps.pickImages(file, 1);

        Steps.menu(file.findViewById(R.id.toolbar), "保存");
        // The save is only done once the screen is finishing, so the test waits on isFinishing
        // before it fetches the detail from the server.
        Screens.awaitTrue("the profile to be saved", file::isFinishing);
        DoctorDetail doctor = DataManager.getInstance().getDoctorDetail().toBlocking().single();
        assertEquals("十年皮肤科临床经验", doctor.getIntroduce());
        assertEquals("2015年起任职于省皮肤病医院", doctor.getResume());
        assertEquals("专注痤疮诊治", doctor.getAbstractStr());
        assertEquals(1, doctor.getGender());
        assertEquals("硕士研究生", doctor.getEducation());
        Calendar june2015 = Calendar.getInstance();
        // clear() zeroes every field, including the time of day, so the expected millis is
        // midnight on 1 June 2015 in the default time zone.
        june2015.clear();
        june2015.set(2015, Calendar.JUNE, 1);
        assertEquals(june2015.getTimeInMillis(), doctor.getEnterAt());
        assertTrue(doctor.getFigureUri().startsWith("https://images.example/"));
        // The part of the portrait URL after the image-host prefix must name an upload that the
        // stub server recorded.
        assertNotNull(TestServer.get().state().upload(doctor.getFigureUri().substring("https://images.example/".length())));
        // The Me tab view was captured before editing, so this check shows the tab refreshes with
        // the new signature after the save.
        assertEquals("专注痤疮诊治", ((TextView) me.findViewById(R.id.abstract_tv)).getText().toString());
        assertEquals("专注痤疮诊治", ConsultCacheManager.getDoctorDetail().getAbstractStr());
    }

    @Test
    public void aFutureStartOfWorkIsRefused() {
        TestServer.loginAs("13800138000");
        PersonalFileActivity file = openFromMe();
        Screens.click(file.findViewById(R.id.time_startwork_relativelayout));
        // The picker's years end with this one, so in December no later month is on its wheels:
        // the test reports next month the way the picker reports a choice.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        // Calls the private listener by reflection with the first day of next month, as if the
        // picker had reported that choice.
        ReflectionHelpers.<TimePickerView.OnTimeSelectListener>getField(file, "timeSelectedListener").onTimeSelect(next.getTime());
        assertEquals("开始工作时间不能比当前时间晚", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCertificationShowsAfterTheNextStartAndLeadsBackToCertification() {
        ApiServer server = registerDoctor("13900139010");
        // The doctor is cached at status 1 before the server moves to 3, so the cache can only
        // show 3 once the restart refreshes it.
        server.state().setCertificationStatus("13900139010", 1);
        ConsultCacheManager.saveDoctorDetail(DataManager.getInstance().getDoctorDetail().toBlocking().single());
        server.state().setCertificationStatus("13900139010", 3);
        // With no newer version published, WelcomeActivity moves on to MainActivity instead of
        // showing the update dialog.
        server.state().setLatestVersion("1.0", "", false, "");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Screens.awaitStartedActivity().getComponent().getClassName());
        Screens.awaitTrue("the refreshed doctor", () -> ConsultCacheManager.getDoctorDetail().getStatus() == 3);
        View me = Steps.meTab();
        Screens.click(me.findViewById(R.id.layout_my_wallet));
        // With status 3, the wallet entry opens certification with from=6.
        assertEquals("6", Steps.next(DoctorAuthActivity.class).getIntent().getStringExtra("from"));
        PersonalFileActivity file = openFromMe(me);
        // At status 3 the personal file still shows 认证中; only the state screen shows that the
        // review failed.
        Screens.awaitTrue("the status", () -> "认证中".equals(text(file, R.id.auth_state_tv)));

        Screens.click(file.findViewById(R.id.auth_state_relayout));
        DoctorAuthStateActivity state = Steps.next(DoctorAuthStateActivity.class);
        assertEquals("认证中", text(state, R.id.auth_state_tv));
        assertEquals("审核失败", text(state, R.id.auth_tv));
        assertEquals("赵敏", text(state, R.id.name_tv));
        Screens.click(state.findViewById(R.id.auth_tv));
        // Tapping the failure text on the state screen reopens certification with from=4.
        assertEquals("4", Steps.next(DoctorAuthActivity.class).getIntent().getStringExtra("from"));
    }

    @Test
    public void businessCardShowsTheDoctor() {
        TestServer.loginAs("13800138000");
        PersonalFileActivity file = openFromMe();
        Screens.click(file.findViewById(R.id.my_card_relativelayout));
        DoctorCardActivity card = Steps.next(DoctorCardActivity.class);
        assertEquals("王丽华", text(card, R.id.name_tv));
        assertEquals("主治医师", text(card, R.id.title_tv));
        assertEquals("市第一人民医院", text(card, R.id.hospital_tv));
        assertEquals("皮肤科", text(card, R.id.deparment_tv));
        assertEquals("痤疮、湿疹、皮炎", text(card, R.id.skill_tv));
    }

    /** A newly registered phone leaves it: a doctor not yet certified. */
    private static ApiServer registerDoctor(String phone) {
        ApiServer server = TestServer.loginAs(phone);
        DataManager.getInstance().createDcotorInfo("赵敏", 1, 11, 2, "痤疮,湿疹").toBlocking().single();
        return server;
    }

    /** Me tab → 编辑 → the personal file, once it shows the doctor. */
    private static PersonalFileActivity openFromMe() {
        return openFromMe(Steps.meTab());
    }

    private static PersonalFileActivity openFromMe(View me) {
        Screens.click(me.findViewById(R.id.tv_edit));
        PersonalFileActivity file = Steps.next(PersonalFileActivity.class);
        // The status row gaining text marks the doctor as loaded; before that, clicks would act on
        // an unfilled screen.
        Screens.awaitTrue("the doctor's file", () -> !text(file, R.id.auth_state_tv).isEmpty());
        return file;
    }

    /** Opens the text editor from this row, types the text and confirms. */
    private static void edit(PersonalFileActivity file, int row, String text) {
        Screens.click(file.findViewById(row));
        // The block acts on the DoctorIndividualResumeActivity that the row starts.
        Steps.pick(file, DoctorIndividualResumeActivity.class, editor -> {
            ((CalculateEdittext) editor.findViewById(R.id.edittext)).setText(text);
            Steps.menu(editor.findViewById(R.id.toolbar), "确定");
        });
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
