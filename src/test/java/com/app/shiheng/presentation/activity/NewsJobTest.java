/*
 * Follows the academic news path with a logged-in doctor. setUp logs in and caches the doctor
 * detail. openFirstArticle builds NewsActivity, waits for rows and taps position 1 to get the
 * WebviewActivity intent, which the tests then build into a page. One test pages the list through
 * its footer and checks the banner. Two tests send comments through the comment box's send action
 * and check the toasts. The last shares the article through the toolbar menu and reads the message
 * logged under the WXAPI tag.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.utils.ConsultCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Academic news, commenting on an article, sharing it to WeChat, the price page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @Before
    public void setUp() {
        TestServer.loginAs("13800138000");
        // Logging in through the app caches the doctor (VerifyLoginActivity.saveDoctorDetail).
        ConsultCacheManager.saveDoctorDetail(DataManager.getInstance().getDoctorDetail().toBlocking().single());
    }

    @Test
    public void newsListPagesAndATapOpensTheArticle() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Reads the activity's adapter field directly; the first page holds ten items.
        Screens.awaitTrue("the first page", () -> news.adapter.getCount() == 10);
        ViewGroup banner = news.findViewById(R.id.banner);
        // Polled because the banner fills after loading; the banner's child at index 1 must show
        // the article title.
        Screens.awaitTrue("the banner", () -> "银屑病生物制剂治疗专家共识".equals(((TextView) banner.getChildAt(1)).getText().toString()));

        ListView list = news.findViewById(R.id.list_data);
        // The last adapter position is the footer, and its first child is the control that loads
        // the next page. Tapping it grows the list from 10 to 12 items.
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        Screens.click(footer.getChildAt(0));
        Screens.awaitTrue("the second page", () -> news.adapter.getCount() == 12);

        Intent article = openFirstArticle();
        // The article intent carries both the article id and the CMS URL built from that id.
        assertEquals("1", article.getStringExtra("articleId"));
        assertEquals("https://cms.clinic-app.example/publiccms/article.html?id=1", article.getStringExtra("url"));
    }

    @Test
    public void aCommentIsSentToTheCmsForReview() {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, openFirstArticle()).setup().get();
        EditText comment = page.findViewById(R.id.comment_content);
        comment.setText("很有参考价值");
        // Sends through the editor's IME send action, as the keyboard's send key would, since the
        // test taps no button.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.awaitTrue("the review notice", () -> "评论内容需要审核通过后才可以显示".equals(ShadowToast.getTextOfLatestToast()));
        // The box is emptied once the comment has been accepted for review.
        assertEquals("", comment.getText().toString());
    }

    @Test
    public void emptyLongAndLoggedOutCommentsAreRefused() {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, openFirstArticle()).setup().get();
        EditText comment = page.findViewById(R.id.comment_content);
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Builds a 201-character string by replacing 201 NUL characters with 好, one over the
        // 200-character limit named in the toast.
        comment.setText(new String(new char[201]).replace('\0', '好'));
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容字数不超过200字", ShadowToast.getTextOfLatestToast());
        // Logging out while the page is already open shows that the login check happens at send
        // time, not when the page opens.
        UserManager.getInstance().logout();
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("您还没有登录，请登录后再评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticleIsSharedToWeChatMoments() {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, openFirstArticle()).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // Invokes the share menu item directly by its id, without opening the toolbar's menu.
        toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // layout_one is the popup option that the assertion below expects to send with scene 1.
        Screens.click(popup.getContentView().findViewById(R.id.layout_one));

        // Takes the newest WXAPI log entry, which is the message built for this share.
        String sent = ShadowLog.getLogsForTag("WXAPI").get(ShadowLog.getLogsForTag("WXAPI").size() - 1).msg;
        // The logged message is also the assertion text, so a failure prints exactly what was
        // sent.
        assertTrue(sent, sent.contains("scene 1")
                && sent.contains("url https://cms.clinic-app.example/publiccms/article.html?id=1")
                && sent.contains("title 银屑病生物制剂治疗专家共识")
                && sent.contains("description 学术动态：银屑病生物制剂治疗专家共识的要点解读。"));
    }

    /** The news path: Home's news entry opens NewsActivity, whose first row opens the article page. */
    private static Intent openFirstArticle() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Waits only until any row has loaded, which is enough to build and tap the row at
        // position 1.
        Screens.awaitTrue("the news", () -> news.adapter.getCount() > 0);
        ListView list = news.findViewById(R.id.list_data);
        View row = list.getAdapter().getView(1, null, list);
        // Passes position 1 and id 1 along with a freshly built row view, as the ListView would
        // when the row is tapped.
        list.performItemClick(row, 1, 1);
        Intent article = Screens.awaitStartedActivity();
        assertEquals(WebviewActivity.class.getName(), article.getComponent().getClassName());
        return article;
    }
}
