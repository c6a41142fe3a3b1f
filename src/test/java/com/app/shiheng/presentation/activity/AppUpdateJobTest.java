/*
 * Exercises the update dialog that WelcomeActivity shows when the stub server reports a newer
 * version. setUp publishes version 9.0 with a package URL and logs out. tearDown republishes 1.0
 * with an empty URL so the update does not stay on the shared server. startAndAwaitUpdateDialog
 * builds WelcomeActivity and waits for the dialog. One test taps confirm and checks the install
 * intent, the progress text and where the package was stored; the other swaps the published
 * version before the tap and expects a failure toast.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.ui.widget.NewAppUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app update's "立即更新": the package downloads from the server and goes to the installer.
 * Only one test reaches the installer: FileProvider keeps its first roots for the whole run, and
 * each test has its own cache directory.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {

    /**
     * Set in setUp so that both tests and tearDown change the same server state.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        server.state().setLatestVersion("9.0", "修复已知问题", false, "https://download.clinic-app.example/doctor-9.0.apk");
        // Logged out before each test, so WelcomeActivity starts without a signed-in user.
        UserManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        // Runs after every test, including a failed one, so version 9.0 is never left published
        // for tests that run later.
        server.state().setLatestVersion("1.0", "", false, "");
    }

    @Test
    public void updateNowDownloadsThePackageAndOpensTheInstaller() {
        NewAppUpdateDialog dialog = startAndAwaitUpdateDialog();
        Screens.click(dialog.findViewById(R.id.tv_confirm));

        Intent install = Screens.awaitStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Uri is built on the app's FileProvider authority, not on a plain file path.
        assertEquals("com.app.shiheng.file.provider", install.getData().getAuthority());
        // The dialog's progress text must read 100% by the time the installer intent has been
        // started.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress_value)).getText().toString());
        // The package is kept in the app's own cache, where no other app can replace it.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pifubaodoc.apk").isFile());
        // The package must not also be written to the external-storage path.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/bili/boxing/pifubaodoc.apk").exists());
    }

    @Test
    public void aWithdrawnPackageFailsWithAMessage() {
        NewAppUpdateDialog dialog = startAndAwaitUpdateDialog();
        // Published after the dialog already shows 9.0, so the confirm tap asks for a package the
        // server has replaced with 9.1; the test expects this to end in the failure toast.
        server.state().setLatestVersion("9.1", "撤回9.0", false, "https://download.clinic-app.example/doctor-9.1.apk");
        Screens.click(dialog.findViewById(R.id.tv_confirm));

        Screens.awaitTrue("the failure message", () -> "更新失败，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static NewAppUpdateDialog startAndAwaitUpdateDialog() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The dialog appears after asynchronous work, so the test polls ShadowDialog until the
        // latest dialog is the update dialog, and only then casts it.
        Screens.awaitTrue("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof NewAppUpdateDialog);
        return (NewAppUpdateDialog) ShadowDialog.getLatestDialog();
    }
}
