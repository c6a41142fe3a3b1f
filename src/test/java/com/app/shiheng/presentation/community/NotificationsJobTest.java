/*
 * Builds notifications in two rounds to check that the bell's list merges them per post. First the
 * doctor reads the list once and another user comments. The feed is then opened and the doctor's
 * cached notifications must reach one. In the second round the other user comments again and likes
 * a comment. The bell screen must then show one liked row and one replied row with a count of 2.
 * Tapping the replied row opens the post, leaves one cached entry and drops that row from the
 * list.
 */
package com.app.shiheng.presentation.community;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.presentation.activity.FriendDetailActivity;
import com.app.shiheng.presentation.activity.NotificationsActivity;
import com.app.shiheng.presentation.fragment.FriendsFragment;
import com.app.shiheng.utils.ConsultCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Community notifications, from the bell: counts merged per post, a tap opens the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationsJobTest {

    private static final String MY_POST = "秋冬季节皮肤干燥，洗澡水温不宜过高，洗后及时涂抹润肤乳。";
    private static final String DOCTOR = "13800138000";
    private static final String OTHER = "13800138001";

    @Test
    public void theBellListsMergedNotificationsAndATapOpensThePost() {
        TestServer.loginAs(DOCTOR);
        DataManager.getInstance().getNotificationsList(0).toBlocking().single();
        TestServer.loginAs(OTHER);
        DataManager.getInstance().addComment("3", "秋天确实要多保湿。").toBlocking().single();
        TestServer.loginAs(DOCTOR);
        FriendsFragment friends = Feed.open();
        // The second round waits for this one cached entry, so the next comment lands on a
        // notification already cached for the doctor's id.
        Screens.awaitTrue("the first notification cached", () -> ConsultCacheManager.getNotification(ConsultCacheManager.getDoctorId()).size() == 1);

        TestServer.loginAs(OTHER);
        DataManager.getInstance().addComment("3", "加湿器也有帮助。").toBlocking().single();
        // The like goes to a comment, and its row shows a different post than MY_POST, so it is
        // listed separately.
        DataManager.getInstance().supportComment("3").toBlocking().single();
        TestServer.loginAs(DOCTOR);
        Screens.click(friends.getView().findViewById(R.id.iv_ring));
        Intent intent = Screens.awaitStartedActivity();
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        View page = notifications.getWindow().getDecorView();

        View liked = Feed.awaitRow(page, R.id.tv_hint, "有1人赞了你的回复:");
        assertEquals("孩子湿疹反复发作，换季时特别严重，平时护理要注意什么？", Feed.text(liked, R.id.tv_content));
        // "2 people replied": the first comment and the new one are merged into a single row for
        // post 3.
        View replied = Feed.awaitRow(page, R.id.tv_hint, "有2人回复了你发布的话题:");
        assertEquals(MY_POST, Feed.text(replied, R.id.tv_content));

        ListView list = notifications.findViewById(R.id.listview);
        list.performItemClick(replied, list.getPositionForView(replied), 0);
        Intent detail = Screens.awaitStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        // The cache still holds one entry after the tap, while the row's removal from the list is
        // awaited because it happens later.
        assertEquals(1, ConsultCacheManager.getNotification(ConsultCacheManager.getDoctorId()).size());
        Screens.awaitTrue("the row to go", () -> Feed.find(list, R.id.tv_hint, "有2人回复了你发布的话题:") == null);
    }
}
