/*
 * Tests quick replies: opening the list from the chat's more panel, adding, editing, deleting,
 * reordering and sending one, and the editor's checks on empty and overlong text. Robolectric
 * records the activities started rather than running them, so each step takes the intent the
 * current activity started for result, builds that activity from it, and hands its result back
 * with receiveResult. editorIntent carries the editor's intent from openEditor to that hand-back.
 * The server starts with three replies.
 */
package com.app.shiheng.presentation.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.message.QuickReplyBean;
import com.app.shiheng.presentation.activity.QuickreplyAddActivity;
import com.app.shiheng.presentation.activity.QuickreplyListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Using and managing quick replies.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyJobTest {

    @Before
    public void setUp() {
        ChatJobSupport.signIn();
    }

    @Test
    public void repliesAreAddedEditedDeletedSortedAndATapSendsOneIntoTheChat() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newIntent(RuntimeEnvironment.getApplication(), "room1", 2, "张晓明")).setup().get();
        Screens.click(chat.findViewById(R.id.iv_action_more));
        Screens.click(chat.findViewById(R.id.panel_menu_quick_reply));
        Intent listIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        QuickreplyListActivity list = Robolectric.buildActivity(QuickreplyListActivity.class, listIntent).setup().get();
        DragSortListView listView = list.findViewById(R.id.listview);
        // The list loads from the server, so the test polls until its three replies are shown.
        Screens.awaitTrue("the quick replies", () -> listView.getAdapter().getCount() == 3);

        // The edit item is tapped before the add row and the context menu are used.
        menu(list, R.id.edit);
        Screens.click(list.findViewById(R.id.layout_add));
        QuickreplyAddActivity add = openEditor(list);
        ((EditText) add.findViewById(R.id.content)).setText("明天上午请来门诊复查。");
        save(add, "新增快捷回复成功");
        // Handing the editor's result back makes the list reload from the server, going from 3 to
        // 4 replies.
        shadowOf(list).receiveResult(editorIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Screens.awaitTrue("the list reloaded", () -> listView.getAdapter().getCount() == 4);

        // Row 1 with context item 0, 编辑, opens the editor on that reply, titled for editing and
        // filled with its answer.
        contextItem(list, listView, 1, 0);
        QuickreplyAddActivity edit = openEditor(list);
        assertEquals("编辑快捷回复", ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(((Toolbar) edit.findViewById(R.id.toolbar)).getNavigationIcon());
        EditText editText = edit.findViewById(R.id.content);
        assertEquals("请按医嘱用药，一周后复诊。", editText.getText().toString());
        editText.setText("请按医嘱用药，两周后复诊。");
        save(edit, "编辑快捷回复成功");
        shadowOf(list).receiveResult(editorIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The edited answer is in row 1 as soon as the result is handed back, without waiting.
        assertEquals("请按医嘱用药，两周后复诊。", ((QuickReplyBean) listView.getAdapter().getItem(1)).getAnswer());

        // With four rows the added reply is last at 3, so deleting row 2 leaves it at 2 and the
        // count back at 3.
        contextItem(list, listView, 2, 1);
        Screens.awaitTrue("the reply deleted", () -> listView.getAdapter().getCount() == 3);
        assertEquals("快捷回复删除成功", ShadowToast.getTextOfLatestToast());

        // Moves the added reply from row 2 to the top; finish then saves the order, and the
        // server's list must come to match the list view.
        listView.moveItem(2, 0);
        menu(list, R.id.finish);
        Screens.awaitTrue("the new order saved", () -> answers().equals(answersOf(listView)));
        assertEquals("明天上午请来门诊复查。", answers().get(0));

        // Tapping a row finishes the list with that reply as its result, which the chat then sends
        // into room1 as a text.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        shadowOf(chat).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("room1").getLastMessage();
        assertEquals("明天上午请来门诊复查。", ((EMTextMessageBody) sent.getBody()).getMessage());
    }

    @Test
    public void emptyReplyIsRefusedAndOverlongTextIsCut() {
        QuickreplyAddActivity add = Robolectric.buildActivity(QuickreplyAddActivity.class,
                new Intent().putExtra("isAdd", true)).setup().get();
        // Finishing with no content is refused with a toast, and the editor stays open.
        menu(add, R.id.finish);
        assertEquals("快捷回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        EditText content = add.findViewById(R.id.content);
        StringBuilder text = new StringBuilder();
        // Builds 100 digits, 0123456789 ten times, the length limit; one more character is then
        // appended at the end.
        for (int i = 0; i < 100; i++) {
            text.append(i % 10);
        }
        content.setText(text);
        content.setSelection(100);
        content.getText().append("多");
        // The extra character is dropped: the text stays 100 long, the counter reads 100/100 and
        // the length toast is shown.
        assertEquals(100, content.getText().length());
        assertEquals("100/100", ((TextView) add.findViewById(R.id.tv_textnum)).getText().toString());
        assertEquals(add.getString(R.string.doctor_advise_content_length), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Set by openEditor and used when that editor's result is handed back, so each editor must be
     * opened through openEditor.
     */
    private Intent editorIntent;

    private QuickreplyAddActivity openEditor(QuickreplyListActivity list) {
        editorIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(QuickreplyAddActivity.class, editorIntent).setup().get();
    }

    /** Taps the toolbar's menu item. */
    private static void menu(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Draining the looper first lets the toolbar's menu be in place; the drain after runs the
        // work the item starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Long-presses the row and picks the context menu's item (0 编辑, 1 删除). */
    private static void contextItem(QuickreplyListActivity list, ListView listView, int position, int item) {
        // The row's long-click listener is called directly, with the position also given as the
        // id, so the context item that follows acts on that row.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(position), position, position);
        list.onContextItemSelected(new RoboMenuItem(item));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void save(QuickreplyAddActivity editor, String toast) {
        menu(editor, R.id.finish);
        // Waits until the editor is finishing and its latest toast reads the expected text, so a
        // save that fails keeps the test waiting.
        Screens.awaitTrue(toast, () -> editor.isFinishing() && toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The server's current list, in its saved order, to compare with the list view.
     */
    private static List<String> answers() {
        List<String> answers = new ArrayList<>();
        for (QuickReplyBean bean : DataManager.getInstance().quickReplyList().toBlocking().single()) {
            answers.add(bean.getAnswer());
        }
        return answers;
    }

    /**
     * The answers in the adapter's order, as the list shows them.
     */
    private static List<String> answersOf(ListView listView) {
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            answers.add(((QuickReplyBean) listView.getAdapter().getItem(i)).getAnswer());
        }
        return answers;
    }
}
