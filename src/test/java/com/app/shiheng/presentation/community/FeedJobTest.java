/*
 * Drives the community feed against the stub server through the shared Feed and Screens helpers.
 * It checks which posts the feed lists, the image count label, the bell's red-dot drawable and how
 * liking a post changes its count. A second user adds a comment first, so the doctor logged in
 * afterwards has something unread. Rows are awaited rather than read at once, because the list
 * fills after the fragment opens.
 */
package com.app.shiheng.presentation.community;

import android.view.View;
import android.widget.ImageView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.presentation.fragment.FriendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community feed: circle "2" posts, likes, the bell's red dot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeedJobTest {

    @Test
    public void feedShowsCircleTwoLikesCountOnceAndTheBellHasItsDot() {
        TestServer.loginAs("13800138001");
        DataManager.getInstance().addComment("3", "同意，保湿很关键。").toBlocking().single();
        TestServer.loginAs("13800138000");

        FriendsFragment friends = Feed.open();
        View feed = friends.getView();
        View row = Feed.awaitRow(feed, R.id.tv_content, "孩子湿疹反复发作，换季时特别严重，平时护理要注意什么？");
        Feed.awaitRow(feed, R.id.tv_content, "手上长了很多小水疱，很痒，是汗疱疹吗？需要去医院看吗？");
        // find returns null here instead of waiting, so this post must already be absent once the
        // other rows are present.
        assertNull(Feed.find(feed.findViewById(R.id.listview), R.id.tv_content, "患者长期外用含激素面霜两年，停药后反复红斑瘙痒，请各位同道指教。"));
        assertEquals("共4张", Feed.text(row, R.id.tv_imageNum));
        Screens.awaitTrue("the red dot", () -> shadowOf(((ImageView) friends.getView().findViewById(R.id.iv_ring)).getDrawable())
                .getCreatedFromResId() == R.drawable.ring_redpoint);

        String likes = Feed.text(row, R.id.tv_zanNum);
        Screens.click(row.findViewById(R.id.iv_dian));
        // The liked row is found by its new count text: a label of "7" must become "8" after one
        // tap.
        View liked = Feed.awaitRow(feed, R.id.tv_zanNum, String.valueOf(Integer.parseInt(likes) + 1));
        // After a second tap, the count returned by a direct support call must still be likes + 1,
        // so repeated likes by the same doctor count once.
        Screens.click(liked.findViewById(R.id.iv_dian));
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1),
                String.valueOf(DataManager.getInstance().supportArticle("2").toBlocking().single().getSupportCount()));
    }
}
