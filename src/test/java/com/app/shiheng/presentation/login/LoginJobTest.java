/*
 * Drives the two login screens in Robolectric against the stub API server. The phone screen checks
 * its input and starts the code screen. That screen asks the server for a code, and with the code
 * the server last issued for the phone it logs in and opens the main screen. Each test starts
 * logged out, and the code is read back from the server with lastCode. Steps that wait on a server
 * reply use Screens.awaitTrue, while the input checks toast at once.
 */
package com.app.shiheng.presentation.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.presentation.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * A valid 11-digit number. It is typed into the phone field and is also the key under which
     * the server keeps the codes it sent.
     */
    private static final String PHONE = "13800138000";
    private ApiServer server;

    @Before
    public void setUp() {
        // The user manager is logged out after the server is fetched, so every test opens the
        // login screen with no user left from an earlier test, and the final getMobile check can
        // only reflect this login.
        server = TestServer.get();
        UserManager.getInstance().logout();
    }

    @Test
    public void phoneAndAgreementSendTheCodeAndTheRightCodeOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(true);
        Screens.click(login.findViewById(R.id.login_btn));

        // Robolectric records activity starts without running them, so the code screen is built by
        // hand from the intent the phone screen started, keeping its extras.
        Intent verifyIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyLoginActivity.class.getName(), verifyIntent.getComponent().getClassName());
        VerifyLoginActivity verify = Robolectric.buildActivity(VerifyLoginActivity.class, verifyIntent).setup().get();
        // The code screen requests a code when it is created. Waiting for the sent toast makes
        // sure the server has recorded a code before lastCode reads it.
        awaitCodeSent();

        ((EditText) verify.findViewById(R.id.verify_et)).setText(server.lastCode(PHONE));
        Screens.click(verify.findViewById(R.id.login_btn));

        // The login reply arrives asynchronously, so the main screen's start is awaited rather
        // than read straight away.
        Intent next = Screens.awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void loginScreenChecksThePhoneAndTheAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone_et);
        // Each pair is the text typed and the expected end of the latest toast, checked in order.
        // The first three fail on the number: empty, 10 digits, and 11 digits the screen rejects.
        // The last has a good number, but the agreement box is left as the screen created it.
        // endsWith is used because that last message is matched only by its end.
        String[][] cases = {
                {"", "请输入您的手机号码"},
                {"1380013800", "请输入11位的手机号码"},
                {"12345678901", "请输入正确的手机号码"},
                {PHONE, "用户协议》后才能登录"},
        };
        for (String[] c : cases) {
            phone.setText(c[0]);
            Screens.click(login.findViewById(R.id.login_btn));
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(c[1]));
        }
        // None of the four clicks may start an activity; the check reads the application's shadow.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void verifyScreenRejectsAnEmptyOrWrongCode() {
        // The code screen is built directly from its own newIntent with the phone, without going
        // through the first screen.
        VerifyLoginActivity verify = Robolectric.buildActivity(VerifyLoginActivity.class,
                VerifyLoginActivity.newIntent(RuntimeEnvironment.getApplication(), PHONE, null)).setup().get();
        awaitCodeSent();
        EditText code = verify.findViewById(R.id.verify_et);

        // With the code field empty, the check fails before any request, so the toast can be read
        // at once.
        Screens.click(verify.findViewById(R.id.login_btn));
        assertEquals("请输入您收到的验证码", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that cannot match: if the issued code is 000000 it types 111111,
        // otherwise 000000.
        code.setText(server.lastCode(PHONE).equals("000000") ? "111111" : "000000");
        Screens.click(verify.findViewById(R.id.login_btn));
        // The wrong-code message comes back from the server, so it is awaited.
        Screens.awaitTrue("the wrong-code message", () -> "验证码输入错误,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void awaitCodeSent() {
        Screens.awaitTrue("the code to be sent", () -> "验证码已经发送到您的手机,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }
}
