/*
 * Follows a tapped push notification through the app. Notification 7 is delivered with extras
 * naming a chat room, and its content intent is sent. The test then builds each activity that
 * follows from the previous one's started intent: splash, home, a dialog showing the push's title
 * and text, and finally the chat for that room. Each hop is checked by the class of the next
 * started intent, and the notification must be gone once the chat opens.
 */
package com.app.shiheng.presentation.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.JpushDialogActivity;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.WelcomeActivity;
import com.app.shiheng.presentation.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acting on a push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Before
    public void setUp() {
        TestServer.loginAs("13800138000");
        // Sets the server's latest-version reply before any screen starts, so a version check made
        // on the way answers with these values.
        TestServer.get().state().setLatestVersion("1.0", "", false, "");
    }

    @Test
    public void tappedPushGoesThroughTheSplashAndHomeToTheDialogWhoseConfirmOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The extras JSON carries a cmd and a roomId; that room id is what the chat intent must
        // carry at the end.
        JPushInterface.deliverNotification(app, 7, "新消息", "张晓明给您发来一条消息",
                "{\"cmd\":\"d/message/detail\",\"param\":{\"roomId\":\"room1\"}}");
        // Sending the content intent fires the ACTION_NOTIFICATION_OPENED broadcast just as a user
        // tap on the notification would.
        shadowOf(notifications).getNotification(7).contentIntent.send();

        Intent welcome = Screens.awaitStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // setup() runs the splash through resume, and the activity it starts next must be home.
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        Intent main = Screens.awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // It is home, not the splash, that forwards to the push dialog.
        Intent dialogIntent = Screens.awaitStartedActivity();
        assertEquals(JpushDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());

        ActivityController<JpushDialogActivity> dialog = Robolectric.buildActivity(JpushDialogActivity.class, dialogIntent).setup();
        assertEquals("新消息", ((TextView) dialog.get().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("张晓明给您发来一条消息", ((TextView) dialog.get().findViewById(R.id.tv_content)).getText().toString());
        Screens.click(dialog.get().findViewById(R.id.tv_confirm));
        // The dialog is torn down after confirm, so whatever it does on pause, stop or destroy has
        // run before the chat intent and the notification are checked.
        dialog.pause().stop().destroy();

        Intent chat = Screens.awaitStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("room1", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
        // Notification 7 must have been removed from the NotificationManager by the time the chat
        // is started.
        assertNull(shadowOf(notifications).getNotification(7));
    }
}
