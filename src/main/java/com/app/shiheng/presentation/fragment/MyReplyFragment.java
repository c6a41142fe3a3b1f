/*
 * Shows the current user's replies as a paged list, and each row pairs a reply with a summary of
 * the article it answers. MyPublishPresenter fetches pages by offset. slideRefresh clears the
 * adapter and asks for offset 0, while loadMoreData asks from the current row count. Each page
 * comes back through repleyList, which appends the rows, decides whether another page may be
 * loaded, stops both spinners and toggles the empty view. Swipe-to-refresh drives reloads, and
 * tapping a row opens the detail screen of the article it replies to.
 */
package com.app.shiheng.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseFragment;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.MyCommentBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.activity.FriendDetailActivity;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.MyPublishPresenter;
import com.app.shiheng.presentation.view.MyPublicView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.util.List;

/**
 * Acts as both the presenter's view callback and the list's load-more listener; the inherited
 * presenter field is only assigned in onViewCreated.
 */
public class MyReplyFragment extends BaseFragment<MyPublishPresenter> implements MyPublicView,
        WaterDropListView.IWaterDropListViewListener {

    @BindView(R.id.listview)
    WaterDropListView mListview;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout mLayoutSwiperRefresh;
    @BindView(R.id.layout_nodata)
    RelativeLayout mLayoutNodata;

    private View mView;
    /**
     * Created once in onCreate and reused by every item click, which sets its target class and
     * extras each time.
     */
    private Intent mIntent;
    /**
     * Holds every row shown so far; its count doubles as the offset for the next page request.
     */
    private QuickAdapter<MyCommentBean> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = new Intent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_reply, container, false);
        // Binding has to happen here, before onViewCreated touches any of the bound views.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A swipe gesture goes to onRefreshListener, which reloads from the first page.
        setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);
        // The presenter must exist before slideRefresh at the end of this method calls it.
        presenter = new MyPublishPresenter(this);
        mAdapter = new QuickAdapter<MyCommentBean>(getActivity(), R.layout.item_reply) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyCommentBean item) {
                if (item != null) {
                    helper.setText(R.id.tv_reply, item.getContent());
                    // The publish time is converted to a Long and formatted as month-day
                    // hour:minute.
                    helper.setText(R.id.tv_time, DateUtils.formarDataByLong("MM-dd HH:mm", Long.valueOf(item.getPublishTime())));
                    TextView tvZanNum = (TextView) helper.getViews(R.id.tv_zanNum);
                    TextView tvTitle = (TextView) helper.getViews(R.id.tv_title);
                    TextView tvHeader = (TextView) helper.getViews(R.id.tv_header);
                    ImageView ivHeader = (ImageView) helper.getViews(R.id.iv_header);
                    TextView tvPost = (TextView) helper.getViews(R.id.tv_post);
                    // Shows the support count, and a count of 0 displays as "0".
                    if (item.getSupportCount() != 0) {
                        tvZanNum.setText(String.valueOf(item.getSupportCount()));
                    } else {
                        tvZanNum.setText("0");
                    }
                    FriendCircleBean article = item.getArticle();
                    // Rows are recycled, so each view set in this branch is reset in the else
                    // branch; otherwise a row without an article would keep a previous item's text
                    // and image.
                    if (article != null) {
                        helper.setText(R.id.tv_content, article.getContent());
                        FriendCircleBean.AuthorBean author = article.getAuthor();
                        article.getCircle();
                        if (author != null) {
                            // Doctors get their job title and hospital joined by two tabs; other
                            // authors get an empty line.
                            if (author.isIsDoctor()) {
                                tvPost.setText(StringUtil.joinString(author.getDoctorJobTitle(), "\t\t", author.getDoctorHospital()));
                            } else {
                                tvPost.setText("");
                            }
                            // The patient_header drawable is the placeholder when the avatar URL
                            // cannot be shown.
                            GlideManager.showCircleImage(getActivity(), author.getFigureURL(), R.drawable.patient_header, ivHeader);
                            helper.setText(R.id.tv_name, author.getName());
                        } else {
                            helper.setText(R.id.tv_name, "");
                        }
                        // An empty title hides the view so the row collapses instead of showing a
                        // blank line.
                        if (StringUtil.isEmpty(article.getTitle())) {
                            tvTitle.setVisibility(View.GONE);
                        } else {
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText(article.getTitle());
                        }
                    } else {
                        helper.setText(R.id.tv_content, "");
                        helper.setText(R.id.tv_name, "");
                        tvPost.setText("");
                        tvTitle.setVisibility(View.GONE);
                        // Resets the avatar to the placeholder so a recycled row does not show the
                        // last author's picture.
                        ivHeader.setImageResource(R.drawable.patient_header);
                    }
                }
            }
        };
        mListview.setAdapter(mAdapter);
        mListview.setWaterDropListViewListener(this);
        // The list's own pull-to-refresh header is off, so refresh comes only from the
        // SwipeRefreshLayout, and the empty onRefresh below is never needed.
        mListview.setPullRefreshEnable(false);
        // Loads the first page as soon as the view is ready.
        slideRefresh();
    }

    /**
     * A field initializer, so it is already non-null when onViewCreated hands it to
     * setSwipeRefreshLayout.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            slideRefresh();
        }
    };

    @Override
    public void articleList(List<FriendCircleBean> articleList) {

    }

    @Override
    public void repleyList(List<MyCommentBean> myCommentBeen) {
        // A page of fewer than 10 rows is treated as the last one. For example, a page of 7 turns
        // load-more off, while a page of 10 turns it on and the next request starts at offset 10.
        if (myCommentBeen != null && myCommentBeen.size() > 0) {
            mAdapter.addAll(myCommentBeen);
            if (myCommentBeen.size() < 10) {
                mListview.setPullLoadEnable(false);
            } else {
                mListview.setPullLoadEnable(true);
            }
        } else {
            // An empty or null page ends paging, but the toast appears only when more than 10 rows
            // are already shown. With 10 rows there is no toast; with 20 the toast shows.
            if (mAdapter.getCount() > 10) {
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            mListview.setPullLoadEnable(false);
        }
        // Both spinners stop whichever gesture started the request.
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
        // The empty view follows the adapter's final count, so it also appears when the very first
        // page is empty.
        if (mAdapter.getCount() == 0) {
            mLayoutNodata.setVisibility(View.VISIBLE);
        } else {
            mLayoutNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * Load-more is disabled and the rows are cleared before the request, so the old rows are gone
     * and no load-more can fire with a stale offset while page 0 is loading.
     */
    public void slideRefresh() {
        mListview.setPullLoadEnable(false);
        mAdapter.clear();
        presenter.getrepleyList(0);

    }

    public void loadMoreData() {
        // The offset is the number of rows already shown; after 20 rows, the request starts at 20.
        presenter.getrepleyList(mAdapter.getCount());
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list view's own adapter, so the position is resolved by
        // whatever adapter the list holds.
        MyCommentBean item = (MyCommentBean) parent.getAdapter().getItem(position);
        if (item != null) {
            FriendCircleBean article = item.getArticle();
            mIntent.setClass(getActivity(), FriendDetailActivity.class);
            // Nothing opens when the reply has no article or the article has no circle.
            if (article != null && article.getCircle() != null) {
                mIntent.putExtra("id", article.getId());
                // circleId is "1" when the circle's name equals this literal and "2" for any other
                // name.
                if ("医生圈".equals(article.getCircle().getName())) {
                    mIntent.putExtra("circleId", "1");
                } else {
                    mIntent.putExtra("circleId", "2");
                }
                // Starts the detail screen with request code 1.
                startActivityForResult(mIntent, 1);
            }
        }
    }

    @Override
    public void setError(HttpException e) {
        super.setError(e);
        // The error dialog shows only while the activity exists and is not finishing. The refresh
        // and load-more spinners stop either way.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ErrorUtils.showError(getActivity(), e);
        }
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
    }
}
