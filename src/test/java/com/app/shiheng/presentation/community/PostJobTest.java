/*
 * Opens a post, either from the feed or directly with the extras FriendDetailActivity reads, and
 * checks the detail page. The post and its comments load, a like raises a comment's count and a
 * new comment shows the owner mark. The comment count is carried back to the feed through the
 * activity result. A comment of only spaces must be refused with a toast.
 */
package com.app.shiheng.presentation.community;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.FriendDetailActivity;
import com.app.shiheng.presentation.fragment.FriendsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post: its detail and comments, liking a comment, adding one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostJobTest {

    private static final String POST = "秋冬季节皮肤干燥，洗澡水温不宜过高，洗后及时涂抹润肤乳。";

    @Before
    public void setUp() {
        // Every test runs as the same doctor, so a comment added here is that doctor's own.
        TestServer.loginAs("13800138000");
    }

    @Test
    public void aPostFromTheFeedShowsItsCommentsTakesALikeAndANewComment() {
        FriendsFragment friends = Feed.open();
        View row = Feed.awaitRow(friends.getView(), R.id.tv_content, POST);
        Screens.click(row);
        Intent intent = Screens.awaitStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();

        Feed.awaitRow(page, R.id.tv_content, POST);
        View comment = Feed.awaitRow(page, R.id.tv_content, "谢谢王医生，很实用！");
        String likes = Feed.text(comment, R.id.tv_zanNum);
        Screens.click(comment.findViewById(R.id.iv_dian));
        // An empty like label counts as zero: "" expects "1", and "4" expects "5".
        Feed.awaitRow(page, R.id.tv_zanNum, String.valueOf(likes.isEmpty() ? 1 : Integer.parseInt(likes) + 1));

        ((EditText) detail.findViewById(R.id.tv_reply_content)).setText("冬天可以用加湿器。");
        Screens.click(detail.findViewById(R.id.tv_send));
        View mine = Feed.awaitRow(page, R.id.tv_content, "冬天可以用加湿器。");
        // The owner icon must be visible on the comment the logged-in doctor just sent.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_owner).getVisibility());

        // The comment count after sending is the value the feed row must show once the result is
        // delivered.
        String comments = Feed.text(page, R.id.tv_commentNum);
        // The back key lets the detail set its result. Robolectric does not route that result on
        // its own, so it is handed to the feed's activity together with the intent that started
        // the detail.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(friends.getActivity()).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(comments, Feed.text(Feed.awaitRow(friends.getView(), R.id.tv_content, POST), R.id.tv_commentNum));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        // Opened directly with the extras the feed would send; post "3" is the POST text awaited
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class)
                .putExtra("id", "3").putExtra("circleId", "2").putExtra("type", "comment").putExtra("doctorId", "1001");
        Activity detail = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
        Feed.awaitRow(detail.getWindow().getDecorView(), R.id.tv_content, POST);
        ((EditText) detail.findViewById(R.id.tv_reply_content)).setText("   ");
        Screens.click(detail.findViewById(R.id.tv_send));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
