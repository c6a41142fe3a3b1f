package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.webkit.WebView;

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
 * J46 the price page: Me → 自主定价 opens the web page with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class PricePageJobTest {

    @Before
    public void setUp() {
        TestServer.loginAs("13800138000");
    }

    @Test
    public void pricePageOpensWithTheUsersToken() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.rb_tab_myself));
        Screens.awaitTrue("the Me page", () -> main.findViewById(R.id.layout_price) != null);
        Screens.click(main.findViewById(R.id.layout_price));

        Intent intent = Screens.awaitStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        String token = UserManager.getInstance().getUser().getAccessToken();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://h5.app.example/index.html#doctorpricesetting?Authorization=bearer%20" + token,
                shadowOf(web).getLastLoadedUrl());
        assertEquals(UserManager.getInstance().getUser().getTokenType() + " " + token,
                shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
