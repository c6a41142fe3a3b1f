/*
 * Drives SettingActivity under Robolectric while logged in to the stub server as one phone number.
 * Each test clicks a settings row and checks its effect: the stored upload preference, the
 * WebView's URL and auth header, the market intent, or what logout clears. setUp logs in before it
 * builds the activity, so the screen always starts with a stored user. The logout test then starts
 * WelcomeActivity again to check that the next launch also lands on login.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.account.Steps;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.presentation.login.LoginActivity;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, opened from the Me tab: upload on mobile data, info pages, rating, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    private SettingActivity settings;

    @Before
    public void setUp() {
        TestServer.loginAs("13800138000");
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and its listeners set before any test clicks.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void mobileDataUploadSwitchIsKept() {
        CompoundButton upload = settings.findViewById(R.id.wifi_status);
        // The switch starts on, so a single click turns it off and stores "close" under the
        // "wifi_status" key.
        assertTrue(upload.isChecked());
        Screens.click(upload);
        assertEquals("close", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "wifi_status"));

        // A second, fresh instance has to read the stored "close" and show the switch off, which
        // proves the choice outlives the screen that made it.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.wifi_status)).isChecked());
    }

    @Test
    public void infoPageOpensWithTheUsersAuthorization() {
        Screens.click(settings.findViewById(R.id.layout_about));
        WebviewActivity page = Steps.next(WebviewActivity.class);

        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://static.example/docaboutme.html", shadowOf(web).getLastLoadedUrl());
        // The header must carry the logged-in user's own access token, with the "Bearer " prefix.
        String token = UserManager.getInstance().getUser().getAccessToken();
        assertEquals("Bearer " + token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void rateOpensTheMarket() {
        Screens.click(settings.findViewById(R.id.layout_goodcomment));
        Intent market = Screens.awaitStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.app.shiheng", market.getDataString());
    }

    @Test
    public void logOutReturnsToLoginAndTheNextStartToo() {
        // The Me tab, which opens the settings, has cached the doctor.
        ConsultCacheManager.saveDoctorDetail(DataManager.getInstance().getDoctorDetail().toBlocking().single());
        // Logging out has to clear the user, the cached doctor from the step above and the IM
        // session, and finish this screen.
        Screens.click(settings.findViewById(R.id.iv_loginout));
        Steps.next(LoginActivity.class);
        assertNull(UserManager.getInstance().getUser());
        assertNull(ConsultCacheManager.getDoctorDetail());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());

        // Version 1.0, not forced, is the value WelcomeActivityTest sets for its runs where no
        // update dialog shows, so the welcome screen goes straight on.
        TestServer.get().state().setLatestVersion("1.0", "", false, "");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With no stored user left after logout, the welcome screen must open login.
        Steps.next(LoginActivity.class);
    }
}
