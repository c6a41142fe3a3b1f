/*
 * Tests a chat opened from Main's Messages tab and follows its three ways to a patient's
 * consultations: the not-diagnosed header, the diagnosis card and the avatar. Each way checks the
 * extras of the Intent it starts. setUp signs in and adds two copies of a stored consultation,
 * without id or diagnosis, to the stub server's shared consultation store. tearDown reassigns them
 * to doctorId -1 instead of removing them, so later counts filtered by doctor 1001 leave them out.
 * The test sends two patient messages first, so room1's conversation is the newer one it opens.
 */
package com.app.shiheng.presentation.chat;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.WaitingDiagnoseActivity;
import com.google.gson.JsonObject;
import com.talriren.chat.chat.ChatAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.ConsultationStore;

import static com.app.shiheng.presentation.chat.ChatJobSupport.patientSends;
import static com.app.shiheng.presentation.chat.ChatJobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chatting with a patient: the not-diagnosed header, the diagnosis card and the patient's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHeaderJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConsultationStore consultations = TestServer.get().state().consultations();
    /**
     * Holds the consultations this test added, so tearDown can find the same objects again.
     */
    private final JsonObject[] added = new JsonObject[2];

    @Before
    public void setUp() {
        ChatJobSupport.signIn();
        for (int i = 0; i < added.length; i++) {
            // The deep copy keeps edits off the stored consultation. With id and diagnosis
            // removed, each copy stands as an undiagnosed consultation in its own room.
            added[i] = consultations.get(1).deepCopy();
            added[i].remove("id");
            added[i].remove("diagnosisInfo");
            added[i].addProperty("roomId", "room-new" + i);
            added[i].addProperty("createAt", System.currentTimeMillis());
            consultations.add(added[i]);
        }
    }

    @After
    public void tearDown() {
        // The added objects are edited under the store's own lock.
        synchronized (consultations) {
            for (JsonObject consultation : added) {
                // With doctorId -1, the copies drop out of the filter on doctor 1001 used in the
                // count below.
                consultation.addProperty("doctorId", -1);
            }
        }
    }

    @Test
    public void headerCardAndAvatarOpenThePatientsConsultations() {
        // room1 is written to last, so 张敏's conversation is the newer one and sits first in the
        // Messages list.
        patientSends("room7", "pat505", text("好的，谢谢医生"));
        patientSends("room1", "pat501", text("医生，今天又长了两个"));
        ChatActivity chat = openFromMessagesTab();
        // The not-diagnosed header is the first child of the header container and appears once its
        // data has loaded.
        View header = ((ViewGroup) chat.findViewById(R.id.ll_chat_header)).getChildAt(0);
        Screens.awaitTrue("the not-diagnosed header", () -> header.getVisibility() == View.VISIBLE);
        Screens.click(header);
        Intent records = shadowOf(app).getNextStartedActivity();
        assertEquals(WaitingDiagnoseActivity.class.getName(), records.getComponent().getClassName());
        // The header opens the records list with type 0 for medical record 501, passing at least
        // two consultations.
        assertEquals(0, records.getIntExtra("type", -1));
        assertEquals(501L, records.getLongExtra("medicalId", 0));
        assertTrue(((List<?>) records.getSerializableExtra("listBean")).size() >= 2);

        // A refresh loads the server's history; the adapter then holds six items.
        chat.onRefresh();
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter();
        Screens.awaitTrue("the server's history", () -> adapter.getItemCount() == 6);
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Scrolling to the top makes position 0 bound, since findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        list.scrollToPosition(0);
        Screens.awaitTrue("the diagnosis card", () -> list.findViewHolderForAdapterPosition(0) != null);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        Screens.click(card.findViewById(R.id.ll_received_consultation));
        Intent consultation = shadowOf(app).getNextStartedActivity();
        assertEquals(PatientConsultActivity.class.getName(), consultation.getComponent().getClassName());
        // The diagnosis card opens consultation 1 with type 1.
        assertEquals(1, consultation.getIntExtra("type", 0));
        assertEquals(1L, consultation.getLongExtra("id", 0));

        Screens.click(card.findViewById(R.id.iv_avatar));
        Intent patient = shadowOf(app).getNextStartedActivity();
        assertEquals(WaitingDiagnoseActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals("张敏", patient.getStringExtra("patientName"));
        assertEquals(501L, patient.getLongExtra("medicalId", 0));
        WaitingDiagnoseActivity waiting = Robolectric.buildActivity(WaitingDiagnoseActivity.class, patient).setup().get();
        ListView rows = waiting.findViewById(R.id.listview);
        // Counts record 501's consultations for doctor 1001 without "pool", the copies added in
        // setUp included; the patient's list must show exactly that many.
        long expected = consultations.all().stream().filter(c -> c.get("medicalRecordId").getAsLong() == 501
                && c.get("doctorId").getAsLong() == 1001 && !c.has("pool")).count();
        assertTrue(expected >= 2);
        Screens.awaitTrue("the patient's consultations", () -> rows.getAdapter().getCount() == expected);
    }

    /** Main's Messages tab, then a tap on the newer conversation (刘洋's is bound after it). */
    private ChatActivity openFromMessagesTab() {
        // The "position" extra of 1 opens Main on the Messages tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 1)).setup().get();
        Screens.awaitTrue("the conversation", () -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_message));
            List<RecyclerView> lists = tab == null || tab.getView() == null ? null
                    : ChatJobSupport.findAll(tab.getView(), RecyclerView.class);
            // Exactly two conversation rows, with 张敏's first, means both messages have arrived and
            // been sorted.
            return lists != null && !lists.isEmpty() && lists.get(0).getChildCount() == 2
                    && ChatJobSupport.shownTexts(lists.get(0).getChildAt(0)).startsWith("张|张敏|");
        });
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_message));
        Screens.click(ChatJobSupport.findAll(tab.getView(), RecyclerView.class).get(0).getChildAt(0));
        // The tap starts ChatActivity from Main, which is then built from that Intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }
}
