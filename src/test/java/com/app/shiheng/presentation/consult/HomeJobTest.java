/*
 * Robolectric tests that log in through the stub server before each test, build MainActivity and
 * wait for the fragment tagged with the home tab's id before reading its views. One test checks
 * the first three undiagnosed rows, the emergency and public counts against the server's pools,
 * the tiles and banner being visible, and that the fragment manager holds one HomeFragment. The
 * other taps the second banner page and opens the consultation its intent names. awaitHome and
 * text are shared by both tests, and text is also called from PatientsJobTest.
 */
package com.app.shiheng.presentation.consult;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.fragment.HomeFragment;
import com.app.shiheng.ui.widget.BannerPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/**
 * The home dashboard and a banner tap.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // The returned server is kept so the home counts can be checked against its pools instead
        // of fixed numbers.
        server = TestServer.loginAs("13800138000");
    }

    @Test
    public void homeShowsOneFragmentTheTilesItsFlagsAllowTheThreeNewestUndiagnosedAndTheBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = awaitHome(main);

        ListView list = home.findViewById(R.id.list_consultation);
        // The count must reach exactly three before getView is called, so positions 0 to 2 exist.
        Screens.awaitTrue("the undiagnosed list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tv_name) + "/" + text(row, R.id.tv_community));
        }
        // Each row is read as "name/type" in adapter order, so this pins both the order and the
        // three-row cut.
        assertEquals("[张敏/普通咨询, 陈静/急诊病历, 赵磊/公开问诊]", rows.toString());

        // Waiting only for the suffix means the text has been filled in before the exact value is
        // compared.
        Screens.awaitTrue("the counts", () -> text(home, R.id.tv_emergency_room_hint).endsWith("个急诊患者"));
        // Expected counts come from Consults.inPool, so they follow whatever the server currently
        // holds in each pool.
        assertEquals(Consults.inPool(server, "emergency") + "个急诊患者", text(home, R.id.tv_emergency_room_hint));
        assertEquals(Consults.inPool(server, "public") + "个公开问诊", text(home, R.id.tv_public_diagnosis_hint));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_emergency_room).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_public_diagnosis).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_cosmeceutical).getVisibility());
        Screens.awaitTrue("the banner", () -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE);

        int homes = 0;
        // Counting HomeFragment instances among all attached fragments catches a second copy of
        // the home page being added.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    @Test
    public void newConsultationBannerOpensThatConsultation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = awaitHome(main);
        BannerPager banner = home.findViewById(R.id.banner);
        // The ViewPager is taken as the banner's first child, so this cast holds only while
        // BannerPager lays itself out that way.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // At least two pages must be laid out before child 1 can be tapped.
        Screens.awaitTrue("the banner pages", () -> pager.getChildCount() >= 2);

        Screens.click(pager.getChildAt(1));
        Intent intent = Screens.awaitStartedActivity();
        assertEquals(PatientConsultActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records the started intent, so the consultation screen is built from it
        // by hand.
        PatientConsultActivity consult = Robolectric.buildActivity(PatientConsultActivity.class, intent).setup().get();
        Screens.awaitTrue("the consultation", () -> "张敏".equals(text(consult.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("面部", text(consult.getWindow().getDecorView(), R.id.tv_position));
    }

    private static View awaitHome(MainActivity main) {
        // The home fragment is looked up by a tag equal to the home tab button's id as a string.
        Screens.awaitTrue("the home tab", () -> main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.rb_tab_home)) != null);
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_home)).getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
