/*
 * Screen for composing and publishing a new topic with a title, body text and up to nine pictures.
 * Pictures returned by the picker through onActivityResult go into the horizontal adapter and the
 * selectedImage list side by side; tapping one opens a delete bar. Publishing starts from the
 * toolbar menu: after text checks it either creates the article at once or asks the presenter for
 * an upload token. With the token it uploads every picture, collects the returned URLs in
 * uploadImage, and creates the article once all have arrived. The presenter reports back through
 * createArticle, showImageToken or setError; createArticle and setError close the loading dialog.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.PublishImageAdapter;
import com.app.shiheng.presentation.presenter.ArticlePresenter;
import com.app.shiheng.presentation.view.ArticleView;
import com.app.shiheng.ui.widget.ImageSelectorPopupWindow;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.BitmapUtil;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.ImageCallBack;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.QiniuUtil;
import com.app.shiheng.utils.QiuniuCallback;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.boxing.BoxingManager;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity<ArticlePresenter> implements ArticleView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    EditText mTvTitle;
    @BindView(R.id.tv_content)
    EditText mTvContent;
    @BindView(R.id.iv_title_icon)
    ImageView mIvTitleIcon;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_delete)
    RelativeLayout mLayoutDelete;
    private Intent mIntent;
    private int TAKE_PHOTO = 1010;
    private int CHOOSE_PHOTO = 1011;
    private PublishImageAdapter mAdapter;
    private ArrayList<String> mDatas = new ArrayList<String>();
    /**
     * Holds paths in the same order as the adapter's items; tv_delete removes from both lists by
     * the same index, so every addition must go to both.
     */
    private ArrayList<String> selectedImage = new ArrayList<>();
    /**
     * URLs returned by the upload callbacks for the current publish attempt.
     */
    private ArrayList<String> uploadImage = new ArrayList<>();
    /**
     * Position of the picture last tapped, read later by the tv_delete action.
     */
    private int selectIndex = 0;
    private String circleId = "";
    private ImageSelectorPopupWindow imageSelectorPopupWindow;
    private int imageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        presenter = new ArticlePresenter(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        setToolbar(mToolbar);
        mToolbarTitle.setText("新话题");
        mToolbar.setOnMenuItemClickListener(onMenuItemClick);
        // getStringExtra returns null when the extra is absent; the comparisons below call equals
        // on the literal, so a null circleId simply takes the else branch.
        circleId = mIntent.getStringExtra("circleId");
        if("2".equals(circleId)){
            mIvTitleIcon.setImageDrawable(getResources().getDrawable(R.drawable.publish_patient_title));
            mTvTitle.setVisibility(View.GONE);
            // With the title field hidden, focus goes straight to the body.
            mTvContent.requestFocus();
        }else{
            mTvTitle.requestFocus();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PublishImageAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new PublishImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a picture only remembers its position and shows the delete bar; the
                // removal itself waits for tv_delete.
                selectIndex = position;
                ApplicationUtils.hideIme(mActivity);
                mLayoutDelete.setVisibility(View.VISIBLE);
            }
        });
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The listener does not check which item was tapped, so any toolbar menu item starts
            // publishing. Checks run in order, and the first failure shows a toast and stops. In
            // circle "1" a non-empty title under 4 characters is refused (e.g. "abc" trims to
            // length 3), while an empty title passes. The trimmed body must be non-empty and at
            // least 10 characters.
            if("1".equals(circleId) && StringUtil.isNotEmpty(mTvTitle.getText().toString().trim()) && mTvTitle.getText().toString().trim().length() < 4){
                ToastUtil.showToast("话题标题的长度最少为4个字");
                return true;
            }else if(StringUtil.isEmpty(mTvContent.getText().toString().trim())){
                ToastUtil.showToast("请输入话题内容");
                return true;
            }else if(mTvContent.getText().toString().trim().length() < 10){
                ToastUtil.showToast("话题内容的长度最少为10个字");
                return true;
            }else{
                LoadDataProgressUtil.showLoadDialog(mActivity);
                // Cleared so URLs from an earlier failed attempt are not sent again with this one.
                uploadImage.clear();
                // With no pictures there is nothing to upload, so the article is created at once
                // with the empty URL list; otherwise the flow continues in showImageToken.
                if(mAdapter.getItemCount() == 0){
                    String title = getEditTextValue(mTvTitle);
                    String content = getEditTextValue(mTvContent);
                    presenter.createArticle(title, content, "", circleId, uploadImage);
                }else{
                    presenter.getImageUploadToken();
                }
            }
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // A single menu entry; onMenuItemClick reacts to it without checking its id.
        menu.add(1, Menu.FIRST, 1, "发布");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.iv_addicon, R.id.tv_delete, R.id.layout_delete})
    public void onClick(View view) {
        // A click on layout_delete itself matches no case and does nothing here.
        switch (view.getId()) {
            case R.id.tv_cancel:
                mLayoutDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_addicon:
                ApplicationUtils.hideIme(mActivity);
                // Nine pictures is the cap; the pickers are given the remaining count, e.g. 6
                // pictures leave room for 3 more.
                if(mAdapter.getItemCount() == 9){
                    ToastUtil.showToast("最多只能发布9张照片");
                    return;
                }else{
                imageSelectorPopupWindow = new ImageSelectorPopupWindow(mActivity);
                imageSelectorPopupWindow.showAtLocation(mToolbar, Gravity.BOTTOM, 0, 0);
                imageSelectorPopupWindow.setCallBack(imageCallBack);
                }
                break;
            case R.id.tv_delete:
                // Keeps selectIndex in range in case the list has shrunk since the picture was
                // tapped.
                if (mAdapter.getItemCount() > selectIndex) {
                    mAdapter.delete(selectIndex);
                    selectedImage.remove(selectIndex);
                }
                mLayoutDelete.setVisibility(View.GONE);
                break;
        }
    }

    //打开本地图库
    private void doLocalImage() {
        BoxingManager.getInstance().selectPicture(mActivity, 9 - mAdapter.getItemCount());
    }

    //选择类型图片
    private ImageCallBack imageCallBack = new ImageCallBack() {
        @Override
        public void action(int select) {
            // 1 takes a photo, 2 opens the gallery and 3 only closes the popup; every handled
            // branch closes the popup first.
            switch (select) {
                case 1:
                    imageType = 0;
                    closePopu();
                    takePhotos();
                    break;
                case 2:
                    imageType = 1;
                    closePopu();
                    doLocalImage();
                    break;
                case 3:
                    closePopu();
                    break;
                default:
                    break;
            }
        }
    };

    private void closePopu() {
        if (imageSelectorPopupWindow != null && imageSelectorPopupWindow.isShowing()) {
            imageSelectorPopupWindow.dismiss();
        }
    }

    /**
     * 拍照
     */
    private void takePhotos() {
        BoxingManager.getInstance().takePicture(mActivity, 9 - mAdapter.getItemCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the returned media list alone decides whether anything is
        // added.
        if (requestCode == ConstantConfig.REQUEST_CODE) {
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() > 0) {
                for (BaseMedia baseMedia : medias) {
                    // The cast assumes every returned item is an ImageMedia.
                    ImageMedia imageMedia = (ImageMedia) baseMedia;
                    String str = imageMedia.getThumbnailPath();
                    // Paths already in the adapter are skipped, so picking the same image twice
                    // adds it once.
                    if (StringUtil.isNotEmpty(str) && !mAdapter.getData().contains(str)) {
                        mAdapter.add(str);
                        selectedImage.add(str);
                    }
                }
                // The adapter is refreshed once after the whole batch rather than once per
                // picture.
                mAdapter.updateData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mLayoutDelete.getVisibility() == View.VISIBLE) {// 按下BACK时先关闭删除栏
            mLayoutDelete.setVisibility(View.GONE);
            // Returning true consumes the key, so the activity stays open and only the delete bar
            // closes.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void createArticle(CommonResponse response) {
        LoadDataProgressUtil.dismissLoadDialog();
        if(response != null){
            ToastUtil.showToast("恭喜您，新话题发布成功");
        }
        // Result code 10 is set and the screen finishes even when response is null, so the caller
        // sees completion either way.
        setResult(10, new Intent());
        finish();
    }

    @Override
    public void showImageToken(TokenBean tokenBean) {
        // Without a non-empty token nothing is uploaded and no article is created here.
        if (tokenBean != null && StringUtil.isNotEmpty(tokenBean.getToken())) {
            uploadImage(tokenBean.getToken());
        }

    }

    private void uploadImage(String token) {
        if (StringUtil.isNotEmpty(token)) {
            QiniuUtil qNiuUtil = new QiniuUtil();
            // A one-element array lets the anonymous callback change the counter, since it can
            // capture only effectively final locals.
            final int[] finished = {0};
            for (String url : mAdapter.getData()) {
                // Each adapter path is read into bytes and uploaded separately, all with the same
                // token.
                qNiuUtil.upload(BitmapUtil.getImagebyte(url), null, token, new QiuniuCallback() {

                    @Override
                    public void imageCallBack(String url) {
                        if (StringUtil.isNotEmpty(url)) {
                            // URLs are appended in the order the callbacks run.
                            uploadImage.add(url);
                        }
                        finished[0]++;
                        // Success needs one URL per picture: with 3 pictures the article is sent
                        // when the third URL arrives. If one upload returns an empty URL,
                        // uploadImage stops at 2 while finished reaches 3, so the second branch
                        // reports the failure and closes the dialog.
                        if (uploadImage.size() == mAdapter.getItemCount()) {
                            String title = getEditTextValue(mTvTitle);
                            String content = getEditTextValue(mTvContent);
                            presenter.createArticle(title, content, "", circleId, uploadImage);
                        } else if (finished[0] == mAdapter.getItemCount()) {
                            LoadDataProgressUtil.dismissLoadDialog();
                            ToastUtil.showToast("图片上传失败，请重试");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setError(HttpException e) {
        super.setError(e);

        LoadDataProgressUtil.dismissLoadDialog();
        // The error is shown only while the activity is not finishing, but the loading dialog is
        // closed in every case.
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, e);
        }
    }
}
