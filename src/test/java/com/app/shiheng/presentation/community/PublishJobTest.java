/*
 * Publishes a post from the feed and checks the input rules on the publish screen. Photos are
 * supplied by tapping the add icon, choosing the album entry in the popup and answering the
 * picker's request with Boxing media, so no real picker runs. After the publish screen finishes,
 * its result is delivered to the feed. The new post must then be the first list child, and each
 * image URL stored on the server must name an upload. The rule test walks a table of title and
 * content pairs to their toasts, then checks the nine-photo limit.
 */
package com.app.shiheng.presentation.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.presentation.activity.PublishActivity;
import com.app.shiheng.presentation.fragment.FriendsFragment;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a post: photos through the storage, the post heads the feed on return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PublishJobTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // The server is kept so the test can look up uploads in the stub's state.
        server = TestServer.loginAs("13800138000");
    }

    @Test
    public void aPostWithTwoPhotosHeadsTheFeedOnReturn() throws IOException {
        FriendsFragment friends = Feed.open();
        // Waiting for a known row ensures the feed has loaded before the publish icon is tapped.
        Feed.awaitRow(friends.getView(), R.id.tv_content, "手上长了很多小水疱，很痒，是汗疱疹吗？需要去医院看吗？");
        Screens.click(friends.getView().findViewById(R.id.iv_publish));
        Intent intent = Screens.awaitStartedActivity();
        Activity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();

        String content = "换季时注意防晒和保湿，敏感肌少用去角质产品。";
        ((EditText) publish.findViewById(R.id.tv_content)).setText(content);
        // These two are real PNG files because this post is published; the rule test passes nine
        // paths that are never written, since it never publishes.
        pickPhotos(publish, photo("a.png"), photo("b.png"));
        // The send button is found by its text inside the toolbar rather than by an id.
        Screens.click(findText(publish.findViewById(R.id.toolbar), "发布"));
        Screens.awaitTrue("the post to be published", publish::isFinishing);
        assertEquals("恭喜您，新话题发布成功", ShadowToast.getTextOfLatestToast());

        shadowOf(friends.getActivity()).receiveResult(intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        ListView feed = friends.getView().findViewById(R.id.listview);
        // The childCount check guards getChildAt(0), and find must return exactly that first
        // child, not just any row.
        Screens.awaitTrue("the new post on top", () -> feed.getChildCount() > 0
                && Feed.find(feed, R.id.tv_content, content) == feed.getChildAt(0));
        // The post is read back from the server for circle "2", and the last path segment of each
        // image URL is taken as an upload name: "x/y/a.png" gives "a.png".
        List<String> images = DataManager.getInstance().getFriendlist("2", null, 0).toBlocking().single().get(0).getImages();
        assertEquals(2, images.size());
        for (String url : images) {
            assertNotNull(server.state().upload(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void titleContentAndPhotoCountAreChecked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("circleId", "1");
        Activity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        View send = findText(publish.findViewById(R.id.toolbar), "发布");
        // Each row holds a title, a content and the expected toast. A 2-character title fails the
        // 4-character minimum. Empty content is refused. A 6-character content fails the
        // 10-character minimum.
        String[][] cases = {
                {"病例", "湿疹护理要点总结与分享", "话题标题的长度最少为4个字"},
                {"病例讨论", "", "请输入话题内容"},
                {"病例讨论", "湿疹护理要点", "话题内容的长度最少为10个字"},
        };
        // The same screen is reused, and each case overwrites both fields before clicking send.
        for (String[] c : cases) {
            ((EditText) publish.findViewById(R.id.tv_title)).setText(c[0]);
            ((EditText) publish.findViewById(R.id.tv_content)).setText(c[1]);
            Screens.click(send);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Nine picked paths fill the limit, so one more tap on add must give the 9-photo toast.
        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = new File(publish.getCacheDir(), i + ".png").getPath();
        }
        pickPhotos(publish, nine);
        Screens.click(publish.findViewById(R.id.iv_addicon));
        assertEquals("最多只能发布9张照片", ShadowToast.getTextOfLatestToast());
    }

    /** Taps add, chooses the album in the popup and hands back these files as the picker would. */
    private static void pickPhotos(Activity publish, String... paths) {
        Screens.click(publish.findViewById(R.id.iv_addicon));
        // Index 1 of the popup's content is taken as the album entry. The activity started for a
        // result is then answered directly.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.click(menu.getChildAt(1));
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        for (String path : paths) {
            picked.add(new ImageMedia(path, path));
        }
        // RESULT_OK with the media list under Boxing's selected-media extra, as the picker returns
        // it.
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_SELECTED_MEDIA, picked));
    }

    /**
     * Writes a 40×30 ARGB bitmap as a PNG into the app cache and returns its path; the quality
     * value of 100 has no effect for PNG.
     */
    private static String photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * A depth-first search that checks each view before its children and returns the first
     * TextView whose text equals the string, or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
