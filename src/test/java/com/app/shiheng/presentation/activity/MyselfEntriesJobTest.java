/*
 * Covers two entries on the home screen's Me tab. setUp logs the test phone in through TestServer.
 * openFromMe builds MainActivity, switches to the Me tab, taps one entry and returns the intent
 * that entry started; each test then builds its target activity from that intent. The price test
 * compares the WebView's loaded URL and Authorization header with the stored token. The points
 * test waits for the records, then checks the totals and one row.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.domain.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me page's entries: the price page (自主定价 opens the web page with the user's token),
 * my points.
 */
@RunWith(RobolectricTestRunner.class)
public class MyselfEntriesJobTest {

    @Before
    public void setUp() {
        // Each test needs a logged-in user, since the price page is expected to carry the user's
        // token.
        TestServer.loginAs("13800138000");
    }

    @Test
    public void pricePageOpensWithTheUsersToken() {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, openFromMe(R.id.layout_price)).setup().get();
        String token = UserManager.getInstance().getUser().getAccessToken();
        WebView web = page.findViewById(R.id.webview);
        // The token travels in the URL fragment as an Authorization parameter whose value is
        // "bearer", the token and a space between them, with the space encoded as %20.
        assertEquals("https://h5.app.example/index.html#doctorpricesetting?Authorization=bearer%20" + token,
                shadowOf(web).getLastLoadedUrl());
        // The extra Authorization header is the stored token type and the token, joined by a
        // single space.
        assertEquals(UserManager.getInstance().getUser().getTokenType() + " " + token,
                shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void myPointsShowTheTotalsAndTheRecords() {
        MyscoreActivity score = Robolectric.buildActivity(MyscoreActivity.class, openFromMe(R.id.layout_myscore)).setup().get();
        ListView list = score.findViewById(R.id.listview);
        // Polled because the records load asynchronously; the adapter must reach five items before
        // the views below are read.
        Screens.awaitTrue("the records", () -> list.getAdapter().getCount() == 5);
        // Joins the five displayed values with spaces so that one assertion checks them together:
        // total score, current score, then the copper, silver and gold counts.
        assertEquals("80 10 2枚 1枚 1枚", text(score, R.id.score_value) + " " + text(score, R.id.current_score_value) + " "
                + text(score, R.id.tv_copper_num) + " " + text(score, R.id.tv_silver_num) + " " + text(score, R.id.tv_gold_num));
        // The row is built from adapter position 1, which the test treats as the first record.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("完成图文问诊 +2", ((TextView) first.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) first.findViewById(R.id.tv_copper_num)).getText());
    }

    /** Opens the Me tab of the home screen, taps the entry and returns the activity it starts. */
    private static Intent openFromMe(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.rb_tab_myself));
        // The entry view only exists once the Me page has been inflated, so the click waits until
        // findViewById finds it.
        Screens.awaitTrue("the Me page", () -> main.findViewById(entry) != null);
        Screens.click(main.findViewById(entry));
        return Screens.awaitStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
