/*
 * Starts WelcomeActivity against the stub server from a logged-out state and checks where it
 * leads. On first run it goes to login; with a stored user it goes to Main with a refreshed token
 * and an IM login; with a newer server version it shows the update dialog. setUp sets the latest
 * version to 1.0, not forced, and logs out, so every test starts with no user. Tests that raise
 * the version see the dialog, and the others go straight to the next screen.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.presentation.fragment.HomeFragment;
import com.app.shiheng.presentation.login.LoginActivity;
import com.app.shiheng.ui.widget.NewAppUpdateDialog;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Opening the app and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static final String PHONE = "13800138000";
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Version 1.0, not forced, leads straight on with no update dialog; the update tests raise
        // it themselves.
        server.state().setLatestVersion("1.0", "", false, "");
        // Logging out first makes every test start as a new install with no stored user.
        UserManager.getInstance().logout();
    }

    @Test
    public void firstRunRegistersTheDeviceAndOpensLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        Intent next = Screens.awaitStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The first run registers the device and stores a positive device_id.
        assertTrue(SharedPreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "device_id") > 0);
    }

    @Test
    public void storedUserGetsAFreshTokenLogsInToImAndOpensHome() {
        // Logs in through DataManager with a real code from the stub server and stores the result,
        // as an earlier session would have.
        DataManager.getInstance().getVerifyCode(PHONE, 1).toBlocking().single();
        LoginResponse login = DataManager.getInstance()
                .login("CLIENT_ID", "CLIENT_SECRET", "password", PHONE, server.lastCode(PHONE)).toBlocking().single();
        UserManager.getInstance().saveUser(PHONE, login);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = Screens.awaitStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A different token shows the welcome screen asked the server for a new one instead of
        // reusing the stored token.
        assertNotEquals(login.getAccessToken(), UserManager.getInstance().getUser().getAccessToken());
        // The IM login uses the huanxinid returned at login.
        assertEquals(login.getHuanxinid(), EMClient.getInstance().getCurrentUser());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Main tags each tab's fragment with its radio button's id as a string, so the home tab is
        // looked up by R.id.rb_tab_home.
        Screens.awaitTrue("the home tab", () -> main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.rb_tab_home)) != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_home));
        assertTrue(home instanceof HomeFragment);
        assertTrue(main.rbTabHome.isChecked());
    }

    @Test
    public void optionalUpdateShowsItsTextAndLaterGoesOn() {
        // A newer version with update text, not forced, must show the dialog with its cancel
        // button visible.
        server.state().setLatestVersion("9.0", "修复已知问题", false, "http://127.0.0.1/app.apk");
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        NewAppUpdateDialog dialog = awaitUpdateDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        View later = dialog.findViewById(R.id.iv_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        // With no stored user, tapping later continues to login.
        Screens.click(later);

        Intent next = Screens.awaitStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOffersNoWayOn() {
        server.state().setLatestVersion("9.0", "必须更新", true, "http://127.0.0.1/app.apk");
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        NewAppUpdateDialog dialog = awaitUpdateDialog();
        // Checking "not VISIBLE" accepts either a gone or an invisible cancel button.
        assertNotEquals(View.VISIBLE, dialog.findViewById(R.id.iv_cancel).getVisibility());
    }

    private static NewAppUpdateDialog awaitUpdateDialog() {
        // The version check answers after setup, so the dialog is awaited and must be showing.
        Screens.awaitTrue("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof NewAppUpdateDialog);
        NewAppUpdateDialog dialog = (NewAppUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
