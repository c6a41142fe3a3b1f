/*
 * Starts on the community tab, taps the avatar and builds the MyPublishActivity that the tap
 * launches. It then checks both of its pages. The replies page pairs each reply with the post it
 * answers, and the posts page lists only the logged-in doctor's posts. Tapping a post must start
 * FriendDetailActivity with the post id and its circle id.
 */
package com.app.shiheng.presentation.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.FriendDetailActivity;
import com.app.shiheng.presentation.activity.MyPublishActivity;
import com.app.shiheng.presentation.fragment.FriendsFragment;
import com.app.shiheng.presentation.fragment.MyPublishFragment;
import com.app.shiheng.presentation.fragment.MyReplyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * My posts and my replies, reached from the avatar on the community tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyPostsJobTest {

    @Test
    public void myPostsAndRepliesListOnlyMineAndOpenThePostInItsCircle() {
        TestServer.loginAs("13800138000");
        FriendsFragment friends = Feed.open();
        Screens.click(friends.getView().findViewById(R.id.iv_header));
        Intent intent = Screens.awaitStartedActivity();
        assertEquals(MyPublishActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built and set up from
        // that intent by hand.
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class, intent).setup().get();
        View posts = null;
        View replies = null;
        // The pages are matched by type, so the order of the fragment list does not matter; a page
        // that is not found leaves its view null.
        for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyPublishFragment) {
                posts = page.getView();
            } else if (page instanceof MyReplyFragment) {
                replies = page.getView();
            }
        }

        // Besides its own text, the reply row must show the content of the post it was written on,
        // which is checked next.
        View reply = Feed.awaitRow(replies, R.id.tv_reply, "每天洗澡后三分钟内涂保湿霜，衣物选纯棉的。");
        assertEquals("孩子湿疹反复发作，换季时特别严重，平时护理要注意什么？", Feed.text(reply, R.id.tv_content));
        View post = Feed.awaitRow(posts, R.id.tv_content, "患者长期外用含激素面霜两年，停药后反复红斑瘙痒，请各位同道指教。");
        ListView list = posts.findViewById(R.id.listview);
        // This post must not appear among the doctor's posts, so find is expected to return null.
        assertNull(Feed.find(list, R.id.tv_content, "口服异维A酸联合外用药物，三个月后多数患者明显好转，大家有什么体会？"));

        // The click passes the row's adapter position and 0 as the id.
        list.performItemClick(post, list.getPositionForView(post), 0);
        Intent detail = Screens.awaitStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Post "4" belongs to circle "1", not the circle "2" shown in the feed.
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("circleId"));
    }
}
