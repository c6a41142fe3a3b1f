/*
 * Robolectric tests of ChatActivity for room1, where the patient pat501 has already sent a text,
 * an image and a voice message. setUp signs in, grants the storage, camera and microphone
 * permissions, delivers the three messages, opens the chat with the room's conversation and the
 * name 张敏, and keeps the list's adapter. The first test loads history from the server, sends text,
 * gallery image, camera photo and voice, and revokes the text; the second checks that the
 * two-minute revoke limit is applied both when a message is long-pressed and when the revoke is
 * confirmed. The helpers drain the main looper before reading results, drive long presses and the
 * talk button, and the Gallery provider answers the media-store query for a picked picture.
 */
package com.app.shiheng.presentation.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talriren.chat.chat.ChatAdapter;
import com.talriren.chat.utils.EaseVoiceRecorderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static com.app.shiheng.presentation.chat.ChatJobSupport.image;
import static com.app.shiheng.presentation.chat.ChatJobSupport.patientSends;
import static com.app.shiheng.presentation.chat.ChatJobSupport.text;
import static com.app.shiheng.presentation.chat.ChatJobSupport.voice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chatting with a patient.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    /**
     * 180000 ms, more than the two-minute revoke limit the second test checks.
     */
    private static final long THREE_MINUTES = 3 * 60 * 1000;

    /**
     * Its shadow records the activities started and the permissions granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ChatActivity chat;
    private ChatAdapter adapter;
    private EMConversation conversation;

    @Before
    public void setUp() {
        // Runs first so the IM client has the doctor's account before the patient's messages
        // arrive.
        ChatJobSupport.signIn();
        // Grants the three permissions that the gallery, camera and recording steps use.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        patientSends("room1", "pat501", text("医生，今天又长了两个"),
                image("https://images.example/chat/room1/face2.jpg"), voice("https://files.example/chat/room1/voice2.amr", 4));
        conversation = EMClient.getInstance().chatManager().getConversation("room1");
        // setup() takes the activity through create, start and resume, so the list is laid out
        // before the tests read it.
        chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(app, conversation, "张敏")).setup().get();
        adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void historyComesFromTheStoreThenTheServerAndTextImagesAndVoiceAreSentAndRevoked() throws Exception {
        // Only the three messages delivered in setUp are shown before any refresh.
        assertEquals(3, adapter.getItemCount());
        // Once the room's user titles the chat, a patient's avatar opens that patient's records.
        Screens.awaitTrue("the room's user", () -> "张敏".equals(String.valueOf(chat.getSupportActionBar().getTitle())));
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar));
        // A missing extra would read as the fallback 0 and fail, so this proves the avatar passes
        // 501.
        assertEquals(501L, shadowOf(app).getNextStartedActivity().getLongExtra("medicalId", 0));
        // The refresh fetches the server's history; the list grows from 3 to 8, so five older
        // messages come from the server and sit ahead of the local ones, h1-1 being the oldest.
        chat.onRefresh();
        Screens.awaitTrue("the server's history", () -> adapter.getItemCount() == 8);
        assertEquals("h1-1", adapter.getItem(0).getMsgId());
        assertTrue(adapter.getItem(0).getStringAttribute("diagnosisCard").contains("\"consultId\":1"));
        assertEquals(EMMessage.Type.IMAGE, adapter.getItem(2).getType());
        assertEquals(EMMessage.Type.VOICE, adapter.getItem(3).getType());
        // The fetched history is also stored locally: asking the store for up to 20 messages
        // returns all 8.
        assertEquals(8, conversation.loadMoreMsgFromDB(null, 20).size());

        ((EditText) chat.findViewById(R.id.et_chat)).setText("建议外用阿达帕林凝胶，每晚一次");
        Screens.click(chat.findViewById(R.id.btn_send));
        EMMessage sentText = lastSent(EMMessage.Type.TXT);
        assertEquals("建议外用阿达帕林凝胶，每晚一次", ((EMTextMessageBody) sentText.getBody()).getMessage());

        // A real 40x30 PNG, so the sent image has a file to point at.
        File picked = picture("picked.png");
        Screens.click(chat.findViewById(R.id.iv_action_more));
        Screens.click(chat.findViewById(R.id.panel_menu_gallery));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Registers Gallery under the media-store authority so the activity's query for the picked
        // uri reaches it; the uri ends in /31 and its fragment holds the file path, which Gallery
        // returns as the only column.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri pickedUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("31").fragment(picked.getPath()).build();
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedUri));
        assertEquals(picked.getPath(), ((EMFileMessageBody) lastSent(EMMessage.Type.IMAGE).getBody()).getLocalUrl());

        Screens.click(chat.findViewById(R.id.iv_action_more));
        Screens.click(chat.findViewById(R.id.panel_menu_camera));
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The camera intent names its output uri; the test puts a real image at the cache file
        // that uri's last segment names, and returns a null result as a camera does when writing
        // to EXTRA_OUTPUT.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(chat.getExternalCacheDir(), "photo/" + output.getLastPathSegment());
        // Files.copy throws if the photo file already exists.
        Files.copy(picked.toPath(), photo.toPath());
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), ((EMFileMessageBody) lastSent(EMMessage.Type.IMAGE).getBody()).getLocalUrl());

        // Switches the input to voice so the talk button can be held.
        Screens.click(chat.findViewById(R.id.iv_action_voice));
        holdToTalk();
        assertTrue(new File(((EMFileMessageBody) lastSent(EMMessage.Type.VOICE).getBody()).getLocalUrl()).isFile());

        // Counted before the revoke so its completion shows as exactly one item fewer.
        int count = adapter.getItemCount();
        // The text was sent moments ago, well inside the two-minute window, so the long press
        // offers the revoke dialog.
        longPress(adapter.getData().indexOf(sentText));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要撤销这条信息吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.awaitTrue("the revoke", () -> adapter.getItemCount() == count - 1);
        assertEquals("您消息撤销成功！", ShadowToast.getTextOfLatestToast());
        // Revoking also removes the message from the IM store, not just from the list.
        assertNull(EMClient.getInstance().chatManager().getMessage(sentText.getMsgId()));
    }

    @Test
    public void messagesOlderThanTwoMinutesAreNotRevoked() {
        ((EditText) chat.findViewById(R.id.et_chat)).setText("第一条");
        Screens.click(chat.findViewById(R.id.btn_send));
        EMMessage old = lastSent(EMMessage.Type.TXT);
        // Ages the very object the adapter lists by three minutes before the long press, so no
        // dialog may open.
        old.setMsgTime(old.getMsgTime() - THREE_MINUTES);
        longPress(adapter.getData().indexOf(old));
        // No dialog has been shown in this test yet, so null means the long press on the old
        // message opened none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((EditText) chat.findViewById(R.id.et_chat)).setText("第二条");
        Screens.click(chat.findViewById(R.id.btn_send));
        EMMessage fresh = lastSent(EMMessage.Type.TXT);
        longPress(adapter.getData().indexOf(fresh));
        // Aged only after the dialog opened, so it is the confirm step that must refuse it.
        fresh.setMsgTime(fresh.getMsgTime() - THREE_MINUTES);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm posted, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("目前只能撤销两分钟以内的消息", ShadowToast.getTextOfLatestToast());
        // Neither refused message was removed from the list.
        assertTrue(adapter.getData().contains(old) && adapter.getData().contains(fresh));
    }

    /** The newest message of this type, once the IM has sent it. */
    private EMMessage lastSent(EMMessage.Type type) {
        // Drains the main looper so the send and its callbacks finish before the last item is
        // checked; a message not yet SUCCESS fails the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        EMMessage last = adapter.getItem(adapter.getItemCount() - 1);
        assertEquals(type, last.getType());
        assertEquals(EMMessage.Status.SUCCESS, last.status());
        // The latest message the store returns must be this one, so it was saved as well as shown.
        assertTrue(conversation.loadMoreMsgFromDB(null, 1).contains(last));
        return last;
    }

    private void longPress(int position) {
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
        // there and the looper runs the layout first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // Lets the long click's dialog or refusal be posted before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the talk button for over a second while the microphone records. */
    private void holdToTalk() throws Exception {
        // The down event opens a popup whose content view is the recorder, which is why the
        // recorder is fetched only after it.
        android.view.View talk = chat.findViewById(R.id.tv_action_recording);
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        EaseVoiceRecorderView recorder = (EaseVoiceRecorderView) shadowOf(app)
                .getLatestPopupWindow().getContentView();
        // The recorder's private voiceFile is reached by reflection and given an AMR header, so a
        // non-empty file exists when the recording ends.
        Field voiceFile = EaseVoiceRecorderView.class.getDeclaredField("voiceFile");
        voiceFile.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) voiceFile.get(recorder))) {
            out.write("#!AMR\n".getBytes());
        }
        // Real time passes as well as event time, since the up event is stamped 1100 ms after the
        // down, so the hold lasts over a second however it is measured.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private File picture(String name) throws IOException {
        File file = new File(app.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The media store as the gallery leaves it: a picked picture's row gives its file (the uri's fragment). */
    public static final class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // addRow needs one value per column, so a query asking for more than one column throws
            // here.
            cursor.addRow(new Object[]{uri.getFragment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Matches the PNG that picture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
