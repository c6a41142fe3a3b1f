/*
 * Registers new doctors end to end, starting from the verify-code screen. loginNewPhone opens
 * VerifyLoginActivity for an unused phone, waits for the stub server to issue a code, types it and
 * logs in, which leads to CompletePersonalInfoActivity. The main test fills the form through its
 * list pickers, including a hospital search that clears the chosen department and a drag reorder
 * of skills. It then submits and reads the profile back from the server. The other test checks
 * each refusal toast in the order the form validates.
 */
package com.app.shiheng.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.account.Steps;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.presentation.login.VerifyLoginActivity;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Registering as a new doctor: a new phone's login leads to the personal-info form and its pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterDoctorJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Logged out so that the verify screen logs the new phone in instead of resuming an
        // existing session.
        UserManager.getInstance().logout();
    }

    @Test
    public void newPhoneFillsInTheFormAndBecomesADoctor() {
        CompletePersonalInfoActivity form = loginNewPhone("13900139004");
        ((EditText) form.findViewById(R.id.name_et)).setText("李明");
        Screens.click(form.findViewById(R.id.hospital_relative));
        // Row 0 is picked from each list first; the hospital at row 0 shows as 市第一人民医院.
        Steps.pick(form, HospitalListActivity.class, hospitals -> Steps.row(hospitals.findViewById(R.id.listview), 0));
        Screens.click(form.findViewById(R.id.deparment_relative));
        Steps.pick(form, DepartmentListActivity.class, departments -> Steps.row(departments.findViewById(R.id.list_data), 0));
        assertEquals("市第一人民医院", text(form, R.id.choose_hospital_tv));
        assertFalse(text(form, R.id.choose_departments_tv).isEmpty());

        Screens.click(form.findViewById(R.id.hospital_relative));
        Steps.pick(form, HospitalListActivity.class, hospitals -> {
            ListView list = hospitals.findViewById(R.id.listview);
            // Waits for the unfiltered list first, so the filtered count below cannot be mistaken
            // for the initial load.
            Screens.awaitTrue("all hospitals", () -> list.getAdapter().getCount() >= 5);
            ((EditText) hospitals.findViewById(R.id.et_hospitalName)).setText("人民");
            // The ListView's adapter also counts footer views, so the expected count is the two
            // hospitals matching 人民 plus the footers.
            Screens.awaitTrue("two hospitals found", () -> list.getAdapter().getCount() == 2 + list.getFooterViewsCount());
            Steps.row(list, 1);
        });
        assertEquals("市第二人民医院", text(form, R.id.choose_hospital_tv));
        // Choosing a different hospital clears the department that was picked for the first one.
        assertEquals("", text(form, R.id.choose_departments_tv));

        Screens.click(form.findViewById(R.id.deparment_relative));
        Steps.pick(form, DepartmentListActivity.class, departments -> {
            ListView list = departments.findViewById(R.id.list_data);
            // Only this hospital's two departments are listed; row 1 is expected to be 儿科.
            Screens.awaitTrue("the hospital's two departments", () -> list.getAdapter().getCount() == 2);
            Steps.row(list, 1);
        });
        assertEquals("儿科", text(form, R.id.choose_departments_tv));

        Screens.click(form.findViewById(R.id.profession_relative));
        // Row 2 of the title list is expected to be 副主任医师.
        Steps.pick(form, JobTitleActivity.class, titles -> Steps.row(titles.findViewById(R.id.list_data), 2));
        assertEquals("副主任医师", text(form, R.id.choose_profress_tv));

        Screens.click(form.findViewById(R.id.skill_relative));
        Steps.pick(form, DoctorSkillListActivity.class, skills -> {
            ListView list = skills.findViewById(R.id.list_data);
            tapSkill(list, 0);
            // Two skills are picked here; the drop below moves the second one ahead of the first,
            // which gives the order the form shows.
            tapSkill(list, 3);
            Steps.menu(skills.findViewById(R.id.toolbar), "保存");
            Steps.pick(skills, SkillDragsortActivity.class, sort -> {
                DragSortListView dsl = sort.findViewById(R.id.moresugsort_dsl);
                // The list reports a row dropped from slot 1 onto slot 0 to its drop listener, as a
                // finger's drag ends (no floating row can be drawn here).
                DragSortListView.DropListener dropped = ReflectionHelpers.getField(dsl, "mDropListener");
                dropped.drop(1, 0);
                Steps.menu(sort.findViewById(R.id.toolbar), "保存");
            });
        });
        assertEquals("银屑病,痤疮", text(form, R.id.choose_skill_tv));

        Screens.click(form.findViewById(R.id.next_btn));
        DoctorAuthActivity auth = Steps.next(DoctorAuthActivity.class);
        // from=3 marks the auth screen as opened from this form.
        assertEquals("3", auth.getIntent().getStringExtra("from"));
        assertEquals("提交个人信息成功", ShadowToast.getTextOfLatestToast());
        DoctorDetail doctor = DataManager.getInstance().getDoctorDetail().toBlocking().single();
        assertEquals("李明", doctor.getName());
        assertEquals("市第二人民医院", doctor.getHospiatlName());
        assertEquals("儿科", doctor.getDepartmentName());
        assertEquals("银屑病,痤疮", doctor.getTag());
    }

    @Test
    public void emptyFieldsAndTooManySkillsAreRefused() {
        CompletePersonalInfoActivity form = loginNewPhone("13900139005");
        Screens.click(form.findViewById(R.id.deparment_relative));
        assertEquals("请先选择医院", ShadowToast.getTextOfLatestToast());
        Screens.click(form.findViewById(R.id.next_btn));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_et)).setText("李明");
        // Each row pairs the toast expected on the next click with a text to place beforehand.
        // Step 0 fills nothing and gets the hospital prompt. Step 1 fills the hospital and gets
        // the department prompt, and so on, so each step fills one more field.
        String[][] fields = {
                {"请选择您所在的医院", null},
                {"请选择您所属的科室", "市第一人民医院"},
                {"请选择您的职称", "皮肤科"},
                {"请选择您的擅长", "主治医师"},
        };
        // These view ids line up with the rows above; index 0 is never looked up because that
        // row's text is null.
        int[] views = {0, R.id.choose_hospital_tv, R.id.choose_departments_tv, R.id.choose_profress_tv};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i][1] != null) {
                ((TextView) form.findViewById(views[i])).setText(fields[i][1]);
            }
            Screens.click(form.findViewById(R.id.next_btn));
            assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
        }

        // The skill list is built on its own, so its limits are tested without going through the
        // form.
        DoctorSkillListActivity skills = Robolectric.buildActivity(DoctorSkillListActivity.class).setup().get();
        Steps.menu(skills.findViewById(R.id.toolbar), "保存");
        assertEquals("您还没选择擅长", ShadowToast.getTextOfLatestToast());
        ListView list = skills.findViewById(R.id.list_data);
        // Seven taps against a limit of six; the seventh tap raises the limit toast.
        for (int i = 0; i < 7; i++) {
            tapSkill(list, i);
        }
        assertEquals("最多可选择6个擅长标签", ShadowToast.getTextOfLatestToast());
    }

    /** Logs a phone with no doctor in, as VerifyLoginActivity does, and opens the form it leads to. */
    private CompletePersonalInfoActivity loginNewPhone(String phone) {
        VerifyLoginActivity verify = Robolectric.buildActivity(VerifyLoginActivity.class,
                VerifyLoginActivity.newIntent(RuntimeEnvironment.getApplication(), phone, null)).setup().get();
        // Polls until the server has issued a code for this phone, since the screen is only built
        // here and the test never asks for one itself.
        Screens.awaitTrue("the code", () -> server.lastCode(phone) != null);
        ((EditText) verify.findViewById(R.id.verify_et)).setText(server.lastCode(phone));
        Screens.click(verify.findViewById(R.id.login_btn));
        return Steps.next(CompletePersonalInfoActivity.class);
    }

    private static void tapSkill(ListView list, int position) {
        // Rows load asynchronously, so each tap first waits for the adapter to reach that
        // position.
        Screens.awaitTrue("the skills", () -> list.getAdapter().getCount() > position);
        // A fresh row view is built from the adapter and its root is clicked, standing in for a
        // tap on that row.
        View row = list.getAdapter().getView(position, null, list);
        Screens.click(row.findViewById(R.id.layout_root));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
