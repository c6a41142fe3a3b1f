/*
 * Shows a web page from intent extras in a WebView, with a title toolbar, a load progress bar, an
 * optional comment bar and a share popup. Callers build the intent with newIntent or webIntent,
 * and onCreate binds the views, creates the presenter and then runs initData. initData reads the
 * extras, sets up the WebView and loads the URL, adding an Authorization header when the logged-in
 * user has an access token. When an article id is known, the comment bar sends comments through
 * the presenter, and the result comes back through commentSuccess or setError. The share menu item
 * and the share view both open a popup that passes the title, description, url and an icon
 * thumbnail to ShareManager.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.HttpResp;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.domain.entity.User;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.WebViewPresenter;
import com.app.shiheng.presentation.view.WebVIewView;
import com.app.shiheng.ui.widget.MyPopTools;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.BitmapUtil;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.ShareManager;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.Util;
import com.bumptech.glide.Glide;
import com.qiniu.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends BaseActivity<WebViewPresenter> implements WebVIewView,View.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * These fields are filled from intent extras in initData; the short intent overload leaves
     * articleId, description and icon unset, so they read as null.
     */
    private String url;
    /**
     * Set by shareMessage and dismissed and cleared by onTouchEvent; onClick dismisses it but
     * keeps the reference.
     */
    private PopupWindow mPopupWindow;
    private Intent mIntent;
    private String title;
    private String description;
    /**
     * Compared with the root layout height in the comment bar's layout listener to pick the hint
     * text.
     */
    private int screenHeight = 0;
    /**
     * Decides the layout mode: a non-empty id shows the comment bar, while an empty one turns on
     * DOM storage and the app cache instead.
     */
    private String articleId = "";
    private boolean isCanShare = false;
    private String icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // The presenter must exist before initData, because the comment listener set up there
        // calls it.
        presenter = new WebViewPresenter(this);
        initData();
    }

    public static Intent newIntent(Context context, String title, String url) {
        return webIntent(context, title, url, false);
    }
    public static Intent newIntent(Context context, String title, String url,boolean isCanShare) {
        return webIntent(context, title, url, isCanShare);
    }

    public static Intent newIntent(Context context, String title, String url, String articleId, String description, String icon, boolean isCanShare) {
        return webIntent(context, title, url, articleId, description, icon, isCanShare);
    }

    /**
     * Throws NullPointerException when url is null, so an intent can never be built without a URL;
     * title and the other strings may be null.
     */
    public static Intent webIntent(Context context, String title, String url, String articleId, String description, String icon, boolean isCanShare) {
        Intent mIntent = new Intent(context, WebviewActivity.class);
        if (url != null) {
            mIntent.putExtra("url", url);
            mIntent.putExtra("title",title);
            mIntent.putExtra("isCanShare",isCanShare);
            mIntent.putExtra("articleId",articleId);
            mIntent.putExtra("description",description);
            mIntent.putExtra("icon",icon);
            return mIntent;
        } else {
            throw new NullPointerException("url can not is null");
        }
    }

    /**
     * Stores only url, title and isCanShare; the activity then derives articleId from the URL, if
     * it can.
     */
    public static Intent webIntent(Context context, String title, String url, boolean isCanShare) {
        Intent mIntent = new Intent(context, WebviewActivity.class);
        if (url != null) {
            mIntent.putExtra("url", url);
            mIntent.putExtra("title",title);
            mIntent.putExtra("isCanShare",isCanShare);
            return mIntent;
        } else {
            throw new NullPointerException("url can not is null");
        }
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        icon = mIntent.getStringExtra("icon");
        title = mIntent.getStringExtra("title");
        articleId = mIntent.getStringExtra("articleId");
        isCanShare = mIntent.getBooleanExtra("isCanShare", false);
        url = mIntent.getStringExtra("url");
        description = mIntent.getStringExtra("description");
        screenHeight = ApplicationUtils.getScreenHight(mActivity);
        if(StringUtil.isNotEmpty(icon)){
            // The icon is loaded with a suffix ending in width 200 appended to its URL; the loaded
            // drawable is later reused as the share thumbnail.
            Glide.with(mActivity).load(StringUtil.joinString(icon, "?imageView2/0/w/", String.valueOf(200))).into(mIcon);
        }
        setToolbar(toolbar);
        // Both the toolbar menu item and the share view lead to shareMessage.
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        toolbarTitle.setText(title);
        final User user = UserManager.getInstance().getUser();
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setUserAgentString("pifubao_android");
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.requestFocus();
        webview.setWebViewClient(viewClient);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if hidden and updates
                // its level, so a new page load brings it back.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressbar.getVisibility()) {
                        progressbar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressbar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        // An explicit articleId extra takes precedence; only when it is missing is the id parsed
        // from the URL.
        if (TextUtils.isEmpty(articleId)) {
            articleId = getArticleId(url);
        }
        if (!TextUtils.isEmpty(articleId)) {
            layoutComment.setVisibility(View.VISIBLE);
            layoutComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int currentRootHeight = layoutRoot.getHeight();
                    // With the root at least 300 shorter than the screen height, the longer hint
                    // that shows the 200-character limit is used; otherwise the short hint.
                    if (screenHeight - currentRootHeight < 300) {
                        commentContent.setHint("写评论");
                    } else {
                        commentContent.setHint("写评论(200字)");
                    }
                }
            });
            commentContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Checks run in order: login, then empty text after trimming, then length,
                    // then cached doctor details; only when all pass is the comment submitted. For
                    // example, 201 characters after trimming are rejected with the length toast.
                    // Every path returns true, so the editor action is always consumed.
                    DoctorDetail doctorDetail = ConsultCacheManager.getDoctorDetail();
                    boolean isLogin = UserManager.getInstance().isLogin();
                    if (!isLogin) {
                        ToastUtil.showToast("您还没有登录，请登录后再评论");
                    } else {
                        if (commentContent.getText() == null || StringUtil.isEmpty(commentContent.getText().toString().trim())) {
                            ToastUtil.showToast("评论内容不能为空");
                        } else {
                            if (commentContent.getText().toString().trim().length() > 200) {
                                ToastUtil.showToast("评论内容字数不超过200字");
                            } else {
                                if(doctorDetail != null){
                                    // Sends the article id, the cached doctor id, the formatted
                                    // phone number and the trimmed text; the answer arrives in
                                    // commentSuccess or setError.
                                    presenter.submitComment(articleId,String.valueOf(doctorDetail.getDoctorId()),StringUtil.formatPhone(getPhoneNum()),commentContent.getText().toString().trim());
                                }else {
                                    ToastUtil.showToast("用户信息有可能不存在");
                                }

                                return true;
                            }
                        }
                    }
                    return true;
                }
            });
        } else {
            // The storage and cache settings are applied only to pages without an article id.
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
        }
        String accessToken = null;
        String tokenType = null;
        if (user != null) {
            accessToken = user.getAccessToken();
            tokenType = user.getTokenType();
        }
        if (StringUtil.isNotEmpty(accessToken)) {
            Map<String, String> headerMap = new HashMap<>();
            // The header value is the token type, a space, then the token, e.g. type "Bearer" and
            // token "abc" give "Bearer abc". A null token type would be written as the text
            // "null".
            headerMap.put("Authorization", tokenType + " " + accessToken);
            webview.loadUrl(url, headerMap);
        } else {
            webview.loadUrl(url);
        }
    }

    private WebViewClient viewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            final String browserTitle = view.getTitle();
            // The page's own title replaces the intent title unless the URL contains
            // "doctorpricesetting", in which case the toolbar keeps the title it already has.
            if (!StringUtils.isNullOrEmpty(browserTitle) && (!url.contains("doctorpricesetting"))) {
               toolbarTitle.setText(browserTitle);
            }
            // After each page load, calls the page-defined JavaScript function getState with true.
            webview.loadUrl("javascript:getState(true)");
            super.onPageFinished(view, url);
        }
    };

    //toolbar点击进入该方法
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ApplicationUtils.hideIme(mActivity);
            shareMessage();
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the activity closes an open share popup and drops the reference, so the
        // next share builds a fresh one.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        return super.onTouchEvent(event);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share menu is added only when the intent allowed sharing; true is returned either
        // way.
        if(isCanShare) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return true;
    }

    private void shareMessage() {
        // Skips showing the popup once the activity is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mPopupWindow = new MyPopTools(ConstantConfig.POP_DOWNTOUP).getPopWindow(R.layout.share_popwindow, mActivity, -1);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        View view = mPopupWindow.getContentView();
        RelativeLayout layoutOne = (RelativeLayout) view.findViewById(R.id.layout_one);
        RelativeLayout layoutTwo = (RelativeLayout) view.findViewById(R.id.layout_two);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);
        layoutOne.setOnClickListener(this);
        layoutTwo.setOnClickListener(this);
        // The content view's own listener falls through to the default branch of onClick, so
        // tapping outside the options closes the popup.
        view.setOnClickListener(this);
        mPopupWindow.showAtLocation(toolbar, Gravity.TOP,0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both options first check that the share client is installed and supported, and they
            // differ only in the final boolean passed to shareFriends.
            case R.id.layout_one:
                mPopupWindow.dismiss();
                boolean appInstalledAndSupported = ShareManager.getInstance(mActivity).iSWXAppInstalledAndSupported();
                if(!appInstalledAndSupported){
                    ToastUtil.showToast("微信客户端未安装，请确认");
                }else{
                    Drawable oldDrawable = mIcon.getDrawable();
                    // Uses a copy of the loaded icon as the thumbnail when there is one, and the
                    // app icon otherwise.
                    Bitmap thumb = oldDrawable != null ? Bitmap.createBitmap(BitmapUtil.drawableToBitmap(oldDrawable)): BitmapUtil.drawableToBitmap(getResources().getDrawable(R.mipmap.app_icon));
                    byte[] bytes = Util.bmpToByteArray(thumb, true);
                    ShareManager.getInstance(mActivity).shareFriends(title,description,url,bytes,true);
                }
                break;
            case R.id.layout_two:
                mPopupWindow.dismiss();
                boolean installedAndSupported = ShareManager.getInstance(mActivity).iSWXAppInstalledAndSupported();
                if(!installedAndSupported){
                    ToastUtil.showToast("微信客户端未安装，请确认");
                }else{
                    Drawable drawable = mIcon.getDrawable();
                    Bitmap thumb = drawable != null ? Bitmap.createBitmap(BitmapUtil.drawableToBitmap(drawable)) : BitmapUtil.drawableToBitmap(getResources().getDrawable(R.mipmap.app_icon));
                    byte[] bytes = Util.bmpToByteArray(thumb, true);
                    ShareManager.getInstance(mActivity).shareFriends(title,description,url,bytes,false);
                }
                break;
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;
            default:
                mPopupWindow.dismiss();
                break;
        }
    }

    @OnClick(R.id.share)
    public void onViewClicked() {
        shareMessage();
    }


    @Override
    public void commentSuccess(HttpResp resp) {
        LoadDataProgressUtil.dismissLoadDialog();
        // Only a response with code 1 counts as success; the input is then cleared and the
        // keyboard hidden, while a null response or any other code shows the failure toast.
        if (resp != null && resp.code == 1) {
            ToastUtil.showToast("评论内容需要审核通过后才可以显示");
            commentContent.setText("");
            ApplicationUtils.hideIme(mActivity);
        } else {
            ToastUtil.showToast("评论失败");
        }
    }


    @Override
    public void setError(HttpException exception) {
        super.setError(exception);
        // Also closes the loading dialog, so the error path ends the same way as the success path.
        LoadDataProgressUtil.dismissLoadDialog();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through web history. It finishes the activity when the view is gone,
        // cannot go back or has an empty history list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview == null) {
                finish();
            } else {
                if (webview.canGoBack()) {
                    WebBackForwardList mWebBackForwardList = webview.copyBackForwardList();
                    if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
                        // The entry before the current one must exist for goBack to run; when it
                        // is null, nothing happens.
                        WebHistoryItem item = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
                        if (item != null) {
                            item.getUrl();
                            webview.goBack();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }
        // Returns false for every key without calling the superclass handler.
        return false;
    }

    private String getArticleId(String destUrl) {
        String articleId = "";

        if (destUrl.startsWith("https://cms")) {
            if (destUrl.contains("id=")) {
                Uri uri = Uri.parse(destUrl);
                articleId = uri.getQueryParameter("id");
            }
        }

        return articleId;
    }
}
