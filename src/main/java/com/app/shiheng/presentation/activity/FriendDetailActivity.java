/*
 * Shows one discussion topic with its comments: the topic fills a header view above a paged
 * comment list, and the user can like the topic, like a comment and post a new comment. Requests
 * go through PatientFriendPresenter, and results come back through the PatientFriendView callbacks
 * (setFriendDetail, setCommentList, setSupportArticle, supportComment, addComment, setError),
 * which update the views. The isZan and isEdit flags and the shown like and comment counts are
 * shared state that setResult copies into the launching intent when the screen closes. A global
 * layout listener compares the root height with the screen height to show the reply box while the
 * soft keyboard is up.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.app.shiheng.data.model.ask.CommentBean;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.PatientFriendCategoriesBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.PatientFriendPresenter;
import com.app.shiheng.presentation.view.PatientFriendView;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 病友圈话题详情界面
 */
public class FriendDetailActivity extends BaseActivity<PatientFriendPresenter> implements PatientFriendView, WaterDropListView.IWaterDropListViewListener {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_friend_detail)
    RelativeLayout mActivityFriendDetail;
    @BindView(R.id.listview)
    WaterDropListView mListview;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout mLayoutSwiperRefresh;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_reply_content)
    EditText mTvReplyContent;
    @BindView(R.id.layout_reply_content)
    RelativeLayout mLayoutReplyContent;
    @BindView(R.id.iv_reply_icon)
    ImageView mIvReplyIcon;
    @BindView(R.id.layout_reply)
    RelativeLayout mLayoutReply;
    /**
     * Header for the topic detail, inflated in initData; its child views are looked up from it
     * with findViewById, not bound by annotations.
     */
    View mView_header;
    ImageView mIvHeader;
    TextView mTvName;
    TextView mTvPost;
    TextView mTvTitle;
    TextView mTvContent;
    CustomGridView mGvImage;
    TextView mTvTime;
    ImageView mIvDian;
    TextView mTvZanNum;
    ImageView mIvComment;
    RelativeLayout layout_image;
    ImageView tv_image;
    TextView mTvCommentNum;
    /**
     * One scale animation shared by the topic like icon and every comment like icon; it is loaded
     * once in initData.
     */
    Animation animation;
    private LayoutInflater mInflater;

    private QuickAdapter<CommentBean> mAdapter;
    private String id;//话题ID
    private String circleId;
    private Intent mIntent;
    /**
     * Adapter position of the comment whose like request is pending; supportComment reads it to
     * find the item to update, so only the latest tap is remembered.
     */
    private int clickPosition = 0;//赞点击区域
    /**
     * When the extra equals "comment", setFriendDetail opens the reply box once the detail has
     * loaded.
     */
    private String type = "";
    /**
     * Compared with each comment author's doctor id to show the owner badge, only when circleId is
     * "2".
     */
    private String doctorId = "";
    /**
     * True once the topic is liked, either from the loaded detail or after a successful like; it
     * stops further like requests and makes setResult report back.
     */
    private boolean isZan = false;//是否点过赞
    /**
     * Set after a comment is posted so that setResult reports the new comment count.
     */
    private boolean isEdit = false;//是否编辑过
    /**
     * Compared with the root layout height to tell whether the soft keyboard is showing.
     */
    private int screenHeight = 0;//屏幕高度

    /**
     * ButterKnife.bind must run before initData, because initData uses the bound toolbar, list and
     * reply views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        // Created before initData because the header view is inflated with it there.
        mInflater = LayoutInflater.from(context);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The toolbar's own title is hidden so only mToolbarTitle shows text; the navigation click
        // sets the result before finishing so the caller gets updated counts.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
                finish();
            }
        });
        animation = AnimationUtils.loadAnimation(mActivity,
                R.anim.support_scale);
        mToolbarTitle.setText("话题详情");
        mIntent = getIntent();
        id = mIntent.getStringExtra("id");
        doctorId = mIntent.getStringExtra("doctorId");
        circleId = mIntent.getStringExtra("circleId");
        // Any of these extras may be missing; the string comparisons below are written as
        // "2".equals(circleId) and "comment".equals(type), so a null value just fails the match.
        type = mIntent.getStringExtra("type");

        screenHeight = ApplicationUtils.getScreenHight(mActivity);
        // Inflated with a null parent, so it is attached only through addHeaderView below.
        mView_header = mInflater.inflate(R.layout.friends_detail_header, null);

        mIvHeader = (ImageView) mView_header.findViewById(R.id.iv_header);
        mTvName = (TextView) mView_header.findViewById(R.id.tv_name);
        mTvPost = (TextView) mView_header.findViewById(R.id.tv_post);
        mTvTitle = (TextView) mView_header.findViewById(R.id.tv_title);
        mTvContent = (TextView) mView_header.findViewById(R.id.tv_content);
        mGvImage = (CustomGridView) mView_header.findViewById(R.id.gv_image);
        mTvTime = (TextView) mView_header.findViewById(R.id.tv_time);
        mTvCommentNum = (TextView) mView_header.findViewById(R.id.tv_commentNum);
        mIvDian = (ImageView) mView_header.findViewById(R.id.iv_dian);
        mIvComment = (ImageView) mView_header.findViewById(R.id.iv_comment);
        tv_image = (ImageView) mView_header.findViewById(R.id.tv_image);
        mTvZanNum = (TextView) mView_header.findViewById(R.id.tv_zanNum);
        layout_image = (RelativeLayout) mView_header.findViewById(R.id.layout_image);


        // Attached before setAdapter so the topic detail sits above the comment rows.
        mListview.addHeaderView(mView_header);

        // A swipe reloads only the comment list through slideRefresh, not the topic detail.
        setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);

        // Circle "2" uses a different reply icon and comment icon; the like icons and colors are
        // switched the same way further down.
        if ("2".equals(circleId)) {
            mIvReplyIcon.setImageDrawable(getResources().getDrawable(R.drawable.patient_reply_icon));
            tv_image.setImageDrawable(getResources().getDrawable(R.drawable.patient_exchange));
        }

        // Binds one comment row: time, text, author, owner badge and like state, and a like button
        // that sends a request only for a comment not yet liked.
        mAdapter = new QuickAdapter<CommentBean>(mActivity, R.layout.item_comments) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final CommentBean item) {
                CommentBean.AuthorBean author = item.getAuthor();
                ImageView ivHeader = helper.getViews(R.id.iv_header);
                ImageView ivOwner = helper.getViews(R.id.iv_owner);
                TextView tvContent = helper.getViews(R.id.tv_content);
                // Publish time is a long timestamp shown as month-day hour:minute.
                helper.setText(R.id.tv_time, DateUtils.formarDataByLong("MM-dd HH:mm", item.getPublishTime()));
                final ImageView item_iv_dian = helper.getViews(R.id.iv_dian);
                final TextView tvZanNum = helper.getViews(R.id.tv_zanNum);
                tvContent.setText(item.getContent());
                if (author != null) {
                    if (author.isIsDoctor()) {
                        // Doctors show job title and hospital joined by two tabs; other authors
                        // get an empty line so a recycled row does not keep old text.
                        helper.setText(R.id.tv_post, StringUtil.joinString(author.getDoctorJobTitle(), "\t\t", author.getDoctorHospital()));
                    } else {
                        helper.setText(R.id.tv_post, "");
                    }
                    GlideManager.showCircleImage(mActivity, author.getFigureURL(), R.drawable.patient_header, ivHeader);
                    helper.setText(R.id.tv_name, author.getName());
                    // The badge needs all three: circle "2", a non-empty doctorId extra and a
                    // match with the author's doctor id; every other case hides it so recycled
                    // rows are reset.
                    if ("2".equals(circleId) && StringUtil.isNotEmpty(doctorId) && doctorId.equals(author.getDoctorId())) {
                        ivOwner.setVisibility(View.VISIBLE);
                    } else {
                        ivOwner.setVisibility(View.GONE);
                    }
                } else {
                    helper.setText(R.id.tv_name, "");
                }
                if (item.isIsSupport()) {
                    if ("2".equals(circleId)) {
                        item_iv_dian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected_patient));
                        tvZanNum.setTextColor(getResources().getColor(R.color.color_cea978));
                    } else {
                        item_iv_dian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected));
                        tvZanNum.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                } else {
                    tvZanNum.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                    item_iv_dian.setImageDrawable(getResources().getDrawable(R.drawable.good_unselect));
                }
                // A count of zero shows blank text rather than "0".
                if (item.getSupportCount() != 0) {
                    tvZanNum.setText(item.getSupportCount() + "");
                } else {
                    tvZanNum.setText(null);
                }
                item_iv_dian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item_iv_dian.startAnimation(animation);
                        if (!item.isIsSupport()) {//没点过赞
                            // The position is stored before the request so supportComment can find
                            // this row when the answer arrives.
                            clickPosition = helper.getPosition();
                            presenter.supportComment(item.getId());
                        }
                    }
                });
            }
        };
        mListview.setWaterDropListViewListener(this);
        // Pull-to-refresh on the list is off because the surrounding SwipeRefreshLayout does
        // refreshing; the list's own onRefresh is therefore left empty.
        mListview.setPullRefreshEnable(false);
        mListview.setAdapter(mAdapter);

        // Created after mAdapter exists, because slideRefresh on the next lines clears the adapter
        // and calls the presenter; detail and first comment page are requested one after the other
        // without waiting.
        presenter = new PatientFriendPresenter(this);
        presenter.getFriendDetail(id);
        slideRefresh();
        mActivityFriendDetail.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = mActivityFriendDetail.getHeight();
                        // For example, with a 1920 px screen and a 1800 px root the difference is
                        // 120, under 300, so the keyboard counts as hidden; with a 1100 px root it
                        // is 820 and the reply box is shown and focused.
                        int keyHeight = screenHeight - height;
                        if (keyHeight < 300) {// 软键盘已隐藏
                            mLayoutReplyContent.setVisibility(View.GONE);
                            mIvReplyIcon.setVisibility(View.VISIBLE);
                        } else {
                            mTvReplyContent.requestFocus();
                            mLayoutReplyContent.setVisibility(View.VISIBLE);
                            mIvReplyIcon.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 点赞返回
     *
     * @param response
     */
    @Override
    public void setSupportArticle(CommonResponse response) {
        // A null response changes nothing, so isZan stays false and the next tap sends the request
        // again.
        if (response != null) {
            isZan = true;
            if ("2".equals(circleId)) {
                mIvDian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected_patient));
                mTvZanNum.setTextColor(getResources().getColor(R.color.color_cea978));
            } else {
                mIvDian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected));
                mTvZanNum.setTextColor(getResources().getColor(R.color.theme_color));
            }
            // The count returned by the server replaces the shown number instead of adding one
            // locally.
            mTvZanNum.setText(String.valueOf( response.getSupportCount()));//返回点赞数

        }
    }

    /**
     * 获取话题详情返回
     *
     * @param response
     */
    @Override
    public void setFriendDetail(FriendCircleBean response) {
        // Fills the header from the loaded topic and wires the like, image and comment clicks,
        // which need the response for its id and images.
        if (response != null) {
            FriendCircleBean.AuthorBean author = response.getAuthor();
            // An empty title hides the title row so no blank gap is left.
            if (StringUtil.isEmpty(response.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(response.getTitle());
            }
            mTvTime.setText(DateUtils.formarDataByLong("MM-dd HH:mm", response.getPublishTime()));
            mTvContent.setText(response.getContent());
            // Zero counts are shown as blank; addComment and setResult both treat blank text as 0.
            if (response.getCommentCount() != 0) {
                mTvCommentNum.setText(String.valueOf(response.getCommentCount()));
            } else {
                mTvCommentNum.setText(null);
            }
            if (response.getSupportCount() != 0) {
                mTvZanNum.setText(String.valueOf(response.getSupportCount()));
            } else {
                mTvZanNum.setText(null);
            }
            if (response.isIsSupport()) {
                isZan = true;
                if ("2".equals(circleId)) {
                    mIvDian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected_patient));
                    mTvZanNum.setTextColor(getResources().getColor(R.color.color_cea978));
                } else {
                    mIvDian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected));
                    mTvZanNum.setTextColor(getResources().getColor(R.color.theme_color));
                }
            } else {
                mIvDian.setImageDrawable(getResources().getDrawable(R.drawable.good_unselect));
                mTvZanNum.setTextColor(getResources().getColor(R.color.color_b5b5b5));
            }
            if (author != null) {
                GlideManager.showCircleImage(mActivity, author.getFigureURL(), R.drawable.patient_header, mIvHeader);
                mTvName.setText(author.getName());
                if (author.isIsDoctor()) {
                    mTvPost.setText(StringUtil.joinString(author.getDoctorJobTitle(), "\t\t", author.getDoctorHospital()));
                } else {
                    mTvPost.setText("");
                }
            }
            // Square image cells, three per row, sized from the screen width.
            QuickAdapter<String> adapter = new QuickAdapter<String>(mActivity, R.layout.item_patient_consult_image) {
                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    ImageView tvImage = helper.getViews(R.id.tv_image);
                    // For example, on a 1080 px wide screen where 44 dp comes to 132 px, each cell
                    // is (1080 - 132) / 3 = 316 px wide and high.
                    int width = (ApplicationUtils.getScreenWidth(mActivity) - ApplicationUtils.dip2px(mActivity, 44)) / 3;
                    ViewGroup.LayoutParams layoutParams = tvImage.getLayoutParams();
                    layoutParams.height = width;
                    layoutParams.width = width;
                    tvImage.setLayoutParams(layoutParams);
                    // A failure to show one image is printed and the cell is left without the
                    // image; other cells still load.
                    try {
                        GlideManager.showImage(mActivity, item, 200, R.drawable.detail_loading, tvImage);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            adapter.clear();
            // With no images the grid is hidden; otherwise the image URLs fill the adapter.
            if (response.getImages() != null && response.getImages().size() > 0) {
                adapter.addAll(response.getImages());
            } else {
                mGvImage.setVisibility(View.GONE);
            }
            mGvImage.setAdapter(adapter);
            mGvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position and the whole URL list are passed to ShowImagesActivity.
                    ArrayList<String> listurl = (ArrayList<String>) response.getImages();
                    if (listurl != null && listurl.size() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ShowImagesActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("listurl", listurl);
                        startActivity(intent);
                    }
                }
            });

            mIvDian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvDian.startAnimation(animation);
                    // This checks isZan, set from the loaded detail and after a like succeeds. The
                    // animation plays on every tap, but a request is sent only when that flag is false.
                    if (!isZan) {//没点过赞
                        presenter.supportArticle(response.getId());
                    }
                }
            });
            // The comment icon opens the reply box through toComment.
            mIvComment.setOnClickListener(mOnClickListener);
        }
        // Runs even when the response is null, so a "comment" launch still opens the reply box.
        if ("comment".equals(type)) {
            toComment();
        }
    }

    /**
     * 点赞评论返回
     *
     * @param response
     */
    @Override
    public void supportComment(CommonResponse response) {
        // Updates the stored row item in place; notifyDataSetChanged then runs convert again,
        // which shows the liked icon and new count and stops further taps from sending requests.
        if (response != null) {
            CommentBean item = mAdapter.getItem(clickPosition);
            item.setSupportCount(response.getSupportCount());
            item.setIsSupport(true);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast("点赞失败！");
        }
    }

    /**
     * 添加评论返回
     *
     * @param response
     */
    @Override
    public void addComment(CommonResponse response) {
        if (response != null) {
            // The count is read back from the view: blank becomes "1", and for example "4" becomes
            // "5".
            if (StringUtil.isEmpty(mTvCommentNum.getText().toString().trim())) {
                mTvCommentNum.setText("1");
            } else {
                mTvCommentNum.setText(String.valueOf(Integer.parseInt(mTvCommentNum.getText().toString().trim()) + 1));
            }
            isEdit = true;
            // Clears and hides the reply box and the keyboard, then reloads comments from the
            // start so the new comment is listed.
            mTvReplyContent.setText(null);
            mLayoutReplyContent.setVisibility(View.GONE);
            mIvReplyIcon.setVisibility(View.VISIBLE);
            ApplicationUtils.hideIme(mActivity);
            slideRefresh();
        } else {
            ToastUtil.showToast("评论失败！");
        }
    }

    /**
     * 获取评论列表
     *
     * @param list
     */
    @Override
    public void setCommentList(List<CommentBean> list) {
        // Comments come in pages of 10: a page of fewer than 10 turns off load-more, a full page
        // keeps it on.
        if (list != null && list.size() > 0) {
            mAdapter.addAll(list);//添加评论列表
            if (list.size() < 10) {
                mListview.setPullLoadEnable(false);
            } else {
                mListview.setPullLoadEnable(true);
            }
        } else {
            // With an empty page, the no-more-data toast shows only when more than 10 comments are
            // already listed, so a topic with no comments shows no toast.
            if (mAdapter.getCount() > 10) {
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            mListview.setPullLoadEnable(false);//上拉无更多数据
        }
        // Both indicators are stopped whatever the page held, so neither spinner stays running.
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * 滑动刷新
     */
    public void slideRefresh() {
        mListview.setPullLoadEnable(false);
        mAdapter.clear();
        presenter.getCommentList(id, 0);//返回评论数据
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // The number of comments already loaded is the offset; with 20 rows listed, the next
        // request starts at 20.
        presenter.getCommentList(id, mAdapter.getCount());//返回评论数据
    }

    /**
     * Send posts the trimmed reply text, refusing blank input with a toast; tapping the reply bar
     * opens the reply box.
     */
    @OnClick({R.id.tv_send, R.id.layout_reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (StringUtil.isEmpty(mTvReplyContent.getText().toString().trim())) {
                    ToastUtil.showToast("评论内容不能为空");
                } else {
                    presenter.addComment(id, mTvReplyContent.getText().toString().trim());
                }
                break;
            case R.id.layout_reply:
                toComment();
                break;
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toComment();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            slideRefresh();
        }
    };

    /**
     * If the reply box is hidden it is shown and focused and the keyboard opened; if it is already
     * showing, showIme is called only when ApplicationUtils.inPutMethodStatus returns true.
     */
    public void toComment() {
        if (mLayoutReplyContent.getVisibility() == android.view.View.GONE) {//隐藏状态则显示
            mLayoutReplyContent.setVisibility(View.VISIBLE);
            mIvReplyIcon.setVisibility(View.GONE);
            mTvReplyContent.requestFocus();
            ApplicationUtils.showIme(mActivity);//弹出软键盘
        } else {
            if (ApplicationUtils.inPutMethodStatus(mActivity)) {
                ApplicationUtils.showIme(mActivity);//弹出软键盘
            }
        }
    }

    /**
     * 出错
     *
     * @param exception
     */
    @Override
    public void setError(HttpException exception) {
        // Both loading indicators are stopped so a failed request does not leave a spinner
        // running; the error is shown only while the activity is not finishing.
        super.setError(exception);
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, exception);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default back handling so it is in place when the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Required by PatientFriendView; this screen never asks for categories or the topic list.
     */
    @Override
    public void setCategoriesContent(List<PatientFriendCategoriesBean> list) {

    }

    @Override
    public void setFriendlist(List<FriendCircleBean> list) {

    }

    public void setResult() {

        // The caller gets a result only if the topic was liked or a comment was posted; blank
        // counts are sent as "0" and result code 1 is used on the launching intent.
        if (isZan || isEdit) {
            mIntent.putExtra("isZan", isZan);
            mIntent.putExtra("zanNum", StringUtil.isEmpty(mTvZanNum.getText().toString().trim()) ? "0" : mTvZanNum.getText().toString().trim());
            mIntent.putExtra("commentNum", StringUtil.isEmpty(mTvCommentNum.getText().toString().trim()) ? "0" : mTvCommentNum.getText().toString().trim());
            setResult(1, mIntent);
        }
    }
}
