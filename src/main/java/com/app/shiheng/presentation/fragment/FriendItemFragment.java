/*
 * Shows one circle's posts as a paged list, fetched through PatientFriendPresenter, which calls
 * back into the PatientFriendView methods here. Nothing loads until the first onShow, which runs
 * initData to build the adapter and request the first page. Later pages load on pull-up, using the
 * current item count as the offset, and swipe-down clears the list and starts over. Each row
 * offers a like button, image previews and links to the detail screen. The like response and the
 * detail screen's returned counts are written back into the shown beans, and the adapter is then
 * redrawn.
 */
package com.app.shiheng.presentation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseFragment;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.ask.CommentBean;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.PatientFriendCategoriesBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.activity.FriendDetailActivity;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.PatientFriendPresenter;
import com.app.shiheng.presentation.view.PatientFriendView;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FriendItemFragment extends BaseFragment<PatientFriendPresenter> implements PatientFriendView, WaterDropListView.IWaterDropListViewListener {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same strings.
     */
    private static final String ARG_CIRCLE_ID = "circleId";
    private static final String ARG_CATEGORY_ID = "categoryId";
    @BindView(R.id.listview)
    WaterDropListView mListview;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout mLayoutSwiperRefresh;
    @BindView(R.id.layout_nodata)
    RelativeLayout mLayoutNodata;
    private String circleId;
    private String categoryId;
    private View mView;
    private QuickAdapter<FriendCircleBean> mQuickAdapter;
    private Intent mIntent;
    /**
     * Adapter position of the last row that opened the detail screen, read back in
     * onActivityResult to patch that row.
     */
    private int clickPosition = 0;
    /**
     * Bean whose like request was last sent; it is not cleared after the response, so the next tap
     * on another post replaces it.
     */
    private FriendCircleBean supportItem;
    private int imageHeight = 0;
    /**
     * One scale animation, loaded in onCreateView and shared by every row's like icon.
     */
    Animation animation;

    /**
     * Stores both ids in the arguments bundle, which the system keeps when it recreates the
     * fragment; onCreate reads them back from there.
     */
    public static FriendItemFragment newInstance(String circleId, String categoryId) {
        FriendItemFragment fragment = new FriendItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CIRCLE_ID, circleId);
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public FriendItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null and are passed as null with each list request.
        if (getArguments() != null) {
            circleId = getArguments().getString(ARG_CIRCLE_ID);
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_friend_item, container, false);
        ButterKnife.bind(this, mView);
        animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.support_scale);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData uses the presenter, so it must exist before the first onShow runs initData.
        presenter = new PatientFriendPresenter(this);
        // Example: if getScreenWidth returns 1080 and dip2px turns 44dp into 132, the value is
        // (1080 - 132) / 3 = 316 pixels, with integer division dropping any remainder.
        imageHeight = (ApplicationUtils.getScreenWidth(getActivity()) - ApplicationUtils.dip2px(getActivity(), 44f)) / 3;
    }

    @Override
    public void onShow(boolean isFirstShow) {
        super.onShow(isFirstShow);
        // Only the first show loads data; later shows keep the list that is already loaded.
        if (isFirstShow) {
            initData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Reused by toDetail for every detail launch; each call overwrites the same four extras.
        mIntent = new Intent();
        // Swipe-down goes to onRefreshListener, which calls slideRefresh to reload from offset
        // zero.
        setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);
        // Binds one FriendCircleBean per row as the row is drawn. Branches set both outcomes (text
        // or empty, visible or gone), so values from a previously bound bean are not left in the
        // row.
        mQuickAdapter = new QuickAdapter<FriendCircleBean>(getActivity(), R.layout.item_friends) {
            @Override
            protected void convert(BaseAdapterHelper helper, FriendCircleBean item) {
                item.getCircle();
                FriendCircleBean.AuthorBean authorBean = item.getAuthor();
                //发布时间
                helper.setText(R.id.tv_time, DateUtils.formarDataByLong("MM-dd HH:mm", Long.valueOf(item.getPublishTime())));
                //内容
                helper.setText(R.id.tv_content, item.getContent());
                RelativeLayout friendItemView = (RelativeLayout) helper.getViews(R.id.friend_item);
                TextView titleView = (TextView) helper.getViews(R.id.tv_title);
                ImageView headerView = (ImageView) helper.getViews(R.id.iv_header);
                ImageView iv_dian = (ImageView) helper.getViews(R.id.iv_dian);
                ImageView commentView = (ImageView) helper.getViews(R.id.iv_comment);
                TextView somothingView = (TextView) helper.getViews(R.id.tv_imageNum);
                TextView postView = (TextView) helper.getViews(R.id.tv_post);
                TextView zanNumView = (TextView) helper.getViews(R.id.tv_zanNum);
                TextView commentNumView = (TextView) helper.getViews(R.id.tv_commentNum);
                NineGridImageView imagesView = (NineGridImageView) helper.getView(R.id.images);
                // With a null author, only the name is cleared.
                if (authorBean != null) {
                    if (authorBean.isIsDoctor()) {
                        // Doctors get their job title and hospital joined by two tabs; other
                        // authors get an empty line.
                        postView.setText(StringUtil.joinString(authorBean.getDoctorJobTitle(), "\t\t", authorBean.getDoctorHospital()));
                    } else {
                        postView.setText("");
                    }
                    //发布人头像
                    GlideManager.showCircleImage(getActivity(), authorBean.getFigureURL(), R.drawable.patient_header, headerView);
                    //发布人姓名
                    helper.setText(R.id.tv_name, authorBean.getName());
                } else {
                    helper.setText(R.id.tv_name, "");
                }
                // A title that StringUtil.isEmpty rejects hides the title view rather than showing
                // a blank line.
                if (StringUtil.isEmpty(item.getTitle())) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.getTitle());
                }
                //评论数量
                if (item.getCommentCount() != 0) {
                    // Zero counts for comments and likes show as empty text rather than 0; for
                    // example, 7 comments shows 7 and 0 shows nothing.
                    commentNumView.setText(String.valueOf(item.getCommentCount()));
                } else {
                    commentNumView.setText("");
                }
                //点赞数量
                if (item.getSupportCount() != 0) {
                    zanNumView.setText(String.valueOf(item.getSupportCount()));
                } else {
                    zanNumView.setText("");
                }
                //图片列表
                List<String> imgUrls = item.getImages();
                // At most three thumbnails are shown. With 5 images, subList keeps the first
                // three, and the label shows the full count 5 taken from item.getImages(), not
                // from the trimmed list. With 3 or fewer images, or none, the label is hidden.
                if (imgUrls != null) {
                    if (imgUrls.size() > 3) {
                        imgUrls = imgUrls.subList(0, 3);
                        somothingView.setText(StringUtil.joinString("共", String.valueOf(item.getImages().size()), "张"));
                        somothingView.setVisibility(View.VISIBLE);
                    } else {
                        somothingView.setVisibility(View.GONE);

                    }
                } else {
                    somothingView.setVisibility(View.GONE);
                }
                // A new adapter is set for each bound row, so its click handler sees this row's
                // item.
                imagesView.setAdapter(new NineGridImageViewAdapter<String>() {

                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String url) {
                        try {
                            // Each thumbnail loads through GlideManager with the detail_loading
                            // placeholder; the checked encoding exception is only printed.
                            GlideManager.showImage(getActivity(), url, 200,R.drawable.detail_loading, imageView);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                        super.onItemImageClick(context, imageView, index, list);
                        // Opens the viewer with the full image list rather than the trimmed three.
                        // Because subList keeps the leading items, the tapped index points at the
                        // same image in both lists.
                        ArrayList<String> imgUrls = (ArrayList<String>) item.getImages();
                        if (imgUrls != null && imgUrls.size() > 0) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getActivity(), ShowImagesActivity.class);
                            mIntent.putExtra("position", index);
                            mIntent.putStringArrayListExtra("listurl", imgUrls);
                            startActivity(mIntent);
                        }
                    }
                });
                // imgUrls here is the trimmed list, or null when the bean has no images.
                imagesView.setImagesData(imgUrls);
                // Liked posts use an icon and colour chosen by circle: circleId "2" gets one pair
                // and any other id another. Unliked posts share a grey style.
                if (item.isIsSupport()) {
                    //已赞
                    if (circleId.equals("2")) {
                        iv_dian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected_patient));
                        zanNumView.setTextColor(getResources().getColor(R.color.color_cea978));
                    } else {
                        iv_dian.setImageDrawable(getResources().getDrawable(R.drawable.good_selected));
                        zanNumView.setTextColor(getResources().getColor(R.color.theme_color));

                    }
                } else {
                    //未赞
                    iv_dian.setImageDrawable(getResources().getDrawable(R.drawable.good_unselect));
                    zanNumView.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                }
                // The listener captures this row's item, so the like goes to the post drawn here.
                iv_dian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iv_dian.startAnimation(animation);
                        // Tapping a post that is already liked only plays the animation and sends
                        // no request. supportItem records the post so setSupportArticle updates
                        // it even after a refresh.
                        if (!item.isIsSupport()) {
                            supportItem = item;
                            presenter.supportArticle(item.getId());
                        }
                    }
                });
                commentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row position is saved before leaving, so onActivityResult can patch
                        // the same row. "comment" or "item" is passed as the type extra, depending
                        // on which view was tapped.
                        clickPosition = helper.getPosition();
                        // A missing author sends an empty doctorId.
                        toDetail(item.getId(), "comment", authorBean == null ? "" : authorBean.getDoctorId());
                    }
                });
                friendItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickPosition = helper.getPosition();
                        toDetail(item.getId(), "item", authorBean == null ? "" : authorBean.getDoctorId());
                    }
                });
            }
        };
        // Pull-down refresh on the list itself is off, because refresh comes from the
        // SwipeRefreshLayout. This listener therefore matters only for load-more, since onRefresh
        // here is empty.
        mListview.setWaterDropListViewListener(this);
        mListview.setPullRefreshEnable(false);
        mListview.setAdapter(mQuickAdapter);
        slideRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void addComment(CommonResponse response) {

    }

    @Override
    public void setCategoriesContent(List<PatientFriendCategoriesBean> categoriesBeen) {
    }

    /**
     * Pages are appended in arrival order, with offsets taken from the adapter count, and a page
     * of fewer than 10 items ends paging. Example: pages of 10 then 4 give offsets 0 and 10;
     * load-more is on after the first page and off after the second. An empty page turns load-more
     * off and shows the no-more toast only when more than 10 items are already listed, so 10 items
     * followed by an empty page shows no toast.
     */
    @Override
    public void setFriendlist(List<FriendCircleBean> circleBean) {
        if (circleBean != null && circleBean.size() > 0) {
            mQuickAdapter.addAll(circleBean);
            if (circleBean.size() < 10) {
                mListview.setPullLoadEnable(false);
            } else {
                mListview.setPullLoadEnable(true);
            }
        } else {
            //只有一页下不显示 大于一页时显示
            if (mQuickAdapter.getCount() > 10) {
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            mListview.setPullLoadEnable(false);
        }
        // Both loading indicators stop whatever the outcome. The no-data layout follows the
        // adapter count, so an empty first page shows it.
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
        if (mQuickAdapter.getCount() == 0) {
            mLayoutNodata.setVisibility(View.VISIBLE);
        } else {
            mLayoutNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFriendDetail(FriendCircleBean circleDetail) {

    }

    @Override
    public void setSupportArticle(CommonResponse response) {
        // A null response, or no recorded tap, leaves the list unchanged.
        if (response != null && supportItem != null) {
            // Applies the response to the item recorded at tap time. The server's support count
            // replaces the local one.
            supportItem.setSupportCount(response.getSupportCount());
            supportItem.setIsSupport(true);
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void supportComment(CommonResponse response) {

    }

    @Override
    public void setCommentList(List<CommentBean> commentsBeen) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Called by the list's pull-up; the offset is the adapter count, so the next page follows
        // the rows already shown.
        loadMoreData();
    }

    /**
     * Load-more is turned off and the adapter cleared before the request, so getCount gives offset
     * 0; load-more comes back only when setFriendlist sees a full page. Doing the request before
     * the clear would ask for the page after the old rows. FriendsFragment also calls this after a
     * publish.
     */
    public void slideRefresh() {
        mListview.setPullLoadEnable(false);
        mQuickAdapter.clear();
        presenter.getFriendlist(circleId, categoryId, mQuickAdapter.getCount());
    }

    public void loadMoreData() {
        presenter.getFriendlist(circleId, categoryId, mQuickAdapter.getCount());
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            slideRefresh();
        }
    };

    private void toDetail(String id, String from, String doctorId) {
        // Request code 1 sends the detail screen's result to onActivityResult below.
        mIntent.setClass(getActivity(), FriendDetailActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("circleId", circleId);
        mIntent.putExtra("type", from);
        mIntent.putExtra("doctorId", doctorId);
        startActivityForResult(mIntent, 1);
    }

    @Override
    public void setError(HttpException httpException) {
        super.setError(httpException);
        // The error is shown only while the host activity is alive. The loading indicators stop in
        // any case, so a failed request does not leave a spinner running.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ErrorUtils.showError(getActivity(), httpException);
        }
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returned data is applied to the row at clickPosition; the size check skips this when a
        // refresh has since shrunk the list below that position. The like and comment counts
        // arrive as string extras and are parsed to int, and isZan defaults to false.
        if (data != null) {
            if (mQuickAdapter.getCount() > clickPosition) {
                FriendCircleBean item = mQuickAdapter.getItem(clickPosition);
                item.setSupportCount(Integer.parseInt(data.getStringExtra("zanNum")));
                item.setCommentCount(Integer.parseInt(data.getStringExtra("commentNum")));
                item.setIsSupport(data.getBooleanExtra("isZan", false));
                mQuickAdapter.notifyDataSetChanged();
            }
        }

    }
}
