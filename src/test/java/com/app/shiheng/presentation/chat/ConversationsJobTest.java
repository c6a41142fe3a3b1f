/*
 * Checks the messages tab of MainActivity after two rooms have received patient messages: room1
 * three from pat501, room7 one from pat505. MainActivity opens on position 1, and the test waits
 * for the ChatSessionFragment under the tab's tag and for its RecyclerView to show both rows
 * titled with names from the server. It then reads each row's shown texts, checks the ChatUser
 * stored for room1, and taps room1's row to see ChatActivity started with the room and name
 * extras.
 */
package com.app.shiheng.presentation.chat;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.data.db.DBRepository;
import com.app.shiheng.data.db.table.ChatUser;
import com.app.shiheng.presentation.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.app.shiheng.presentation.chat.ChatJobSupport.image;
import static com.app.shiheng.presentation.chat.ChatJobSupport.patientSends;
import static com.app.shiheng.presentation.chat.ChatJobSupport.shownTexts;
import static com.app.shiheng.presentation.chat.ChatJobSupport.text;
import static com.app.shiheng.presentation.chat.ChatJobSupport.voice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Seeing my conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationsJobTest {

    @Before
    public void setUp() {
        ChatJobSupport.signIn();
    }

    @Test
    public void messagesTabListsTheConversationsTitledFromTheServerWithTheUnhandledDotAndATapOpensTheChat() {
        patientSends("room1", "pat501", text("医生，今天又长了两个"),
                image("https://images.example/chat/room1/face2.jpg"), voice("https://files.example/chat/room1/voice2.amr", 4));
        patientSends("room7", "pat505", text("好的，谢谢医生"));

        // Position 1 opens the messages tab, whose fragment is tagged with the tab's radio button
        // id as a string.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 1)).setup().get();
        Screens.awaitTrue("the messages tab", () -> main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.rb_tab_message)) != null);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_message));
        assertTrue(tab instanceof ChatSessionFragment);
        // The fragment's view and list appear after the tab is added, so the test polls for them.
        Screens.awaitTrue("the conversation list", () -> tab.getView() != null
                && !ChatJobSupport.findAll(tab.getView(), RecyclerView.class).isEmpty());
        // The first RecyclerView in layout order is the conversation list.
        RecyclerView list = ChatJobSupport.findAll(tab.getView(), RecyclerView.class).get(0);
        // Rows count as titled once their first shown text is the name's initial; row 0 belongs to
        // room7 and row 1 to room1.
        Screens.awaitTrue("both rows titled", () -> list.getChildCount() == 2
                && shownTexts(list.getChildAt(0)).startsWith("刘") && shownTexts(list.getChildAt(1)).startsWith("张"));

        String handled = shownTexts(list.getChildAt(0));
        String unhandled = shownTexts(list.getChildAt(1));
        // Room7's row shows the initial, the name and the last message, and lacks the 未处理 mark.
        assertTrue(handled, handled.startsWith("刘|刘洋|") && handled.contains("好的，谢谢医生") && !handled.contains("未处理"));
        // Room1's row carries the 未处理 mark, and its last text is 3, the number of messages the
        // room received.
        assertTrue(unhandled, unhandled.startsWith("张|张敏|未处理|") && unhandled.endsWith("|3|"));
        // The server's data for the room is stored under the room id: medical record 501 and deal
        // status 0, the unhandled state the row marks.
        ChatUser user = DBRepository.getDaoSession().getChatUserDao().load("room1");
        assertEquals(501, user.getMedicalRecordId());
        assertEquals(0, user.getDealStatus());

        Screens.click(list.getChildAt(1));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("room1", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
        assertEquals("张敏", chat.getStringExtra(ChatActivity.EXTRA_USER_NAME));
        // Opening the chat leaves MainActivity running underneath it.
        assertFalse(main.isFinishing());
    }
}
