/*
 * Walks the certification screen for a doctor who has just been registered. registerDoctor logs a
 * new phone in and creates its doctor profile, and open starts DoctorAuthActivity with the extra
 * that the personal-info form sends. The success test stages two gallery photos, waits for the
 * upload token, picks both photos, enters an ID number and submits. It then checks the server-side
 * detail, the next screen and the state screen reached from it. The validation test feeds three
 * inputs in a fixed order and reads the toast after each one.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.account.Steps;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.utils.ConsultCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/**
 * Certification: a newly registered doctor (status 0) sends the ID number and two practice
 * certificates picked from the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorAuthJobTest {

    @Test
    public void idNumberAndPickedCertificatesPutTheDoctorInReview() throws IOException {
        // Each test registers its own phone, distinct from the other test's, so the profile each
        // one creates is separate.
        registerDoctor("13900139006");
        Steps.photos("cert1.png", "cert2.png");
        DoctorAuthActivity auth = open();
        // Polls the private currentToken field, read by reflection, so the upload token has
        // arrived before any image is picked.
        Screens.awaitTrue("the upload token", () -> ReflectionHelpers.getField(auth, "currentToken") != null);

        Screens.click(auth.findViewById(R.id.work_image));
        Steps.popupItem("从相册选择");
        Steps.pickImages(auth, 2);
        // Both staged photos must end up in the certificate grid, one adapter item each.
        assertEquals(2, ((GridView) auth.findViewById(R.id.prefession_gridview)).getAdapter().getCount());

        ((EditText) auth.findViewById(R.id.id_et)).setText("11010119900307123X");
        // With a valid ID and two certificates, submitting is expected to start
        // PersonalFileActivity.
        Screens.click(auth.findViewById(R.id.upload_btn));

        Intent next = Screens.awaitStartedActivity();
        assertEquals(PersonalFileActivity.class.getName(), next.getComponent().getClassName());
        DoctorDetail doctor = DataManager.getInstance().getDoctorDetail().toBlocking().single();
        // After submission, the server-side detail must have status 1 and carry the ID number
        // exactly as entered.
        assertEquals(1, doctor.getStatus());
        assertEquals("11010119900307123X", doctor.getIdentifer());

        // The personal file's status row opens the state screen, which reads the refreshed cache.
        Screens.awaitTrue("the cached doctor", () -> ConsultCacheManager.getDoctorDetail() != null);
        // Built from the intent that the auth screen started, so the personal file receives the
        // same extras that a real navigation would pass it.
        PersonalFileActivity file = Robolectric.buildActivity(PersonalFileActivity.class, next).setup().get();
        // Waits for the private doctorDetailBean field, so the status row is clicked only after
        // the file holds its doctor.
        Screens.awaitTrue("the doctor's file", () -> ReflectionHelpers.getField(file, "doctorDetailBean") != null);
        Screens.click(file.findViewById(R.id.auth_state_relayout));
        DoctorAuthStateActivity state = Steps.next(DoctorAuthStateActivity.class);
        assertEquals("认证中", ((TextView) state.findViewById(R.id.auth_state_tv)).getText().toString());
        assertEquals("正在审核", ((TextView) state.findViewById(R.id.auth_tv)).getText().toString());
        assertEquals("赵敏", ((TextView) state.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void idNumberAndPracticePhotoAreChecked() {
        registerDoctor("13900139007");
        DoctorAuthActivity auth = open();
        EditText id = auth.findViewById(R.id.id_et);
        // Each case pairs an ID input with the toast expected for it. An empty input gets the
        // prompt to enter a number. A 16-character input is refused as invalid. An 18-character
        // number passes the ID check, so the missing certificate photo is what gets reported.
        String[][] cases = {
                {"", "请输入您的身份证号"},
                {"1101011990030712", "请输入合法的身份证号"},
                {"110101199003071234", "请选择执业证书图片"},
        };
        // Each click is followed at once by a read of the latest toast. A case that raised no
        // toast would therefore read the previous case's toast.
        for (String[] c : cases) {
            id.setText(c[0]);
            Screens.click(auth.findViewById(R.id.upload_btn));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    /** A newly registered phone leaves it: a doctor not yet certified. */
    private static void registerDoctor(String phone) {
        TestServer.loginAs(phone);
        // Blocks until the server has created the profile, so open() runs against a doctor that
        // already exists.
        DataManager.getInstance().createDcotorInfo("赵敏", 1, 11, 2, "痤疮,湿疹").toBlocking().single();
    }

    /** DoctorAuthActivity as CompletePersonalInfoActivity opens it. */
    private static DoctorAuthActivity open() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DoctorAuthActivity.class);
        // from=3 is the value CompletePersonalInfoActivity passes; RegisterDoctorJobTest asserts
        // the same value on that path.
        intent.putExtra("from", "3");
        return Robolectric.buildActivity(DoctorAuthActivity.class, intent).setup().get();
    }
}
