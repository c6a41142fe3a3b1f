/*
 * Drives the record history under Robolectric. The record-creation screen's first toolbar item
 * opens the history list. A patient's row is invited to register through a confirm dialog, and
 * tapping a row opens that record. The history activity is built twice from the same intent, so
 * the invited state is checked after a fresh load, not only in the changed row. The helpers find
 * rows by consultation id rather than by position, so the order of the list does not matter.
 */
package com.app.shiheng.presentation.pools;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.model.electronicrecord.ElectronicItemBean;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.CreateMedicineRecordActivity;
import com.app.shiheng.presentation.activity.MedicalHistoryListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The history of collected records: inviting a patient to register, opening a record.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordHistoryJobTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen below is built after this login call.
        TestServer.loginAs("13800138000");
    }

    @Test
    public void invitingAPatientMarksTheRowAndARowOpensItsRecord() {
        CreateMedicineRecordActivity collect = Robolectric.buildActivity(CreateMedicineRecordActivity.class).setup().get();
        Toolbar toolbar = collect.findViewById(R.id.toolbar);
        // The menu may be filled after setup, so the test waits for at least one item before
        // reading item 0's title; reading earlier would fail on an empty menu.
        Screens.awaitTrue("the menu", () -> toolbar.getMenu().size() > 0);
        assertEquals("历史列表", toolbar.getMenu().getItem(0).getTitle().toString());
        // Fires the item's action as a tap would; the intent it starts is read back below instead
        // of launching a real activity.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Intent opened = Screens.awaitStartedActivity();
        assertEquals(MedicalHistoryListActivity.class.getName(), opened.getComponent().getClassName());

        // The history screen is built from the exact intent the toolbar item produced, so any
        // extras it carried reach it.
        MedicalHistoryListActivity history = Robolectric.buildActivity(MedicalHistoryListActivity.class, opened).setup().get();
        ListView list = history.findViewById(R.id.list_view);
        // Both ids must be present before any row view is inflated; state() on a missing id would
        // pass -1 to getView.
        Screens.awaitTrue("the records", () -> row(list, 5201) >= 0 && row(list, 5202) >= 0);
        assertEquals("已注册", state(list, 5202).getText().toString());
        // The already-registered patient's button is disabled, so it cannot be tapped to invite
        // again.
        assertFalse(state(list, 5202).isEnabled());
        TextView invite = state(list, 5201);
        assertEquals("邀请注册", invite.getText().toString());
        Screens.click(invite);
        // The invite tap opens a dialog, and its confirm view sends the invitation; the toast
        // below is the sign that the reply has come back.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Screens.awaitTrue("the invitation", () -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // state() inflates a fresh row view from the adapter, so this reads the adapter's updated
        // data, not the view tapped above.
        assertEquals("已邀请", state(list, 5201).getText().toString());

        // A second activity from the same intent loads the list anew, so the invited label must
        // come from the reloaded data rather than the first screen's rows.
        ListView reopened = Robolectric.buildActivity(MedicalHistoryListActivity.class, opened).setup().get().findViewById(R.id.list_view);
        Screens.awaitTrue("the records again", () -> row(reopened, 5201) >= 0);
        assertEquals("已邀请", state(reopened, 5201).getText().toString());

        // The row index is looked up again rather than reused; at serves as both position and id
        // for performItemClick.
        int at = row(list, 5201);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Intent record = Screens.awaitStartedActivity();
        assertEquals(CollectionActivity.class.getName(), record.getComponent().getClassName());
        // The getLongExtra and getIntExtra defaults are 0, so a missing id or type extra fails
        // these asserts.
        assertEquals(5201L, record.getLongExtra("id", 0));
        assertEquals(1, record.getIntExtra("type", 0));
    }

    /**
     * Linear search by consId that returns -1 while the adapter is still null or holds no match;
     * the awaitTrue conditions above rely on that to keep waiting.
     */
    private static int row(ListView list, long consId) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (((ElectronicItemBean) list.getAdapter().getItem(i)).getConsId() == consId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Precondition: the row exists, since row() returning -1 would be passed straight to getView.
     */
    private static TextView state(ListView list, long consId) {
        View view = list.getAdapter().getView(row(list, consId), null, list);
        return view.findViewById(R.id.state_tv);
    }
}
