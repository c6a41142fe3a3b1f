/*
 * Shows the user's score totals and a paged list of score records. onCreate binds the views and
 * calls initData, which builds a header of summary text views, sets up the list adapter and asks
 * ScorePresenter for the first page at offset 0. The presenter answers through setContent, which
 * fills the header and appends records, or through setError. onLoadMore asks for the next page
 * using the current item count as offset, and a swipe clears the list and reloads from 0.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.me.ScoreBean;
import com.app.shiheng.data.model.me.ScoreEntity;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.ScorePresenter;
import com.app.shiheng.presentation.view.ScoreView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.List;

public class MyscoreActivity extends BaseActivity<ScorePresenter> implements ScoreView, WaterDropListView.IWaterDropListViewListener {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.listview)
    WaterDropListView mListview;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout mLayoutSwiperRefresh;
    /**
     * These header views are not bound by ButterKnife; initData assigns them from the inflated
     * header, so they stay null until initData has run.
     */
    TextView mScoreValue;
    TextView mScoreMonthValue;
    TextView mTvCopperNum;
    TextView mTvSilverNum;
    TextView mTvGoldNum;
    TextView tv_score_record;
    private LayoutInflater mInflater;
    private QuickAdapter<ScoreEntity> adapter;

    /**
     * The swipe gesture is routed to sliderefresh; the list's own onRefresh callback below does
     * nothing.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            sliderefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myscore);
        ButterKnife.bind(this);
        // mInflater must be set before initData, which uses it to inflate the header.
        mInflater = LayoutInflater.from(context);
        initData();
    }

    @Override
    public void initData() {
        super.initData();

        // Inflated with no parent and added to the list as a header further down, so the totals
        // scroll with the records.
        View view = mInflater.inflate(R.layout.include_scores, null);
        mScoreValue = (TextView) view.findViewById(R.id.score_value);
        mScoreMonthValue = (TextView) view.findViewById(R.id.current_score_value);
        mTvCopperNum = (TextView) view.findViewById(R.id.tv_copper_num);
        mTvSilverNum = (TextView) view.findViewById(R.id.tv_silver_num);
        mTvGoldNum = (TextView) view.findViewById(R.id.tv_gold_num);
        tv_score_record = (TextView) view.findViewById(R.id.tv_score_record);

        setToolbar(mToolbar);
        mToolbarTitle.setText("我的积分");
        setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);

        // Rows are recycled, so each reward block sets its visibility in both branches; a count of
        // 0 hides the block, and a count of 3 shows "+3".
        adapter = new QuickAdapter<ScoreEntity>(mActivity, R.layout.item_score) {

            @Override
            protected void convert(BaseAdapterHelper helper, ScoreEntity item) {
                RelativeLayout layout_copper = (RelativeLayout) helper.getViews(R.id.layout_copper);
                RelativeLayout layout_silver = (RelativeLayout) helper.getViews(R.id.layout_silver);
                RelativeLayout layout_gold = (RelativeLayout) helper.getViews(R.id.layout_gold);
                TextView tv_copper_num = (TextView) helper.getViews(R.id.tv_copper_num);
                TextView tv_silver_num = (TextView) helper.getViews(R.id.tv_silver_num);
                TextView tv_gold_num = (TextView) helper.getViews(R.id.tv_gold_num);
                helper.setText(R.id.tv_name, item.getTitle());
                // getGetTime is parsed with Long.valueOf before formatting, so a value that is not
                // a whole number throws here.
                helper.setText(R.id.tv_time, DateUtils.formarDataByLong("yyyy-MM-dd HH:mm", Long.valueOf(item.getGetTime())));
                if (item.getCopperCount() == 0) {
                    layout_copper.setVisibility(View.GONE);
                } else {
                    layout_copper.setVisibility(View.VISIBLE);
                    tv_copper_num.setText(StringUtil.joinString("+", String.valueOf(item.getCopperCount())));
                }

                if (item.getSilverCount() == 0) {
                    layout_silver.setVisibility(View.GONE);
                } else {
                    layout_silver.setVisibility(View.VISIBLE);
                    tv_silver_num.setText(StringUtil.joinString("+", String.valueOf(item.getSilverCount())));
                }

                if (item.getGoldCount() == 0) {
                    layout_gold.setVisibility(View.GONE);
                } else {
                    layout_gold.setVisibility(View.VISIBLE);
                    tv_gold_num.setText(StringUtil.joinString("+", String.valueOf(item.getGoldCount())));
                }
            }
        };
        // The header is added before setAdapter, which older ListView versions require.
        mListview.addHeaderView(view);
        mListview.setAdapter(adapter);
        mListview.setWaterDropListViewListener(this);
        // Pull-to-refresh on the list is off; refreshing comes only from the SwipeRefreshLayout,
        // and setContent turns load-more on or off.
        mListview.setPullRefreshEnable(false);

        presenter = new ScorePresenter(this);
        presenter.getMyScore(0);
    }

    /**
     * The adapter is cleared first so that the reply to offset 0 replaces the old records instead
     * of being appended after them.
     */
    public void sliderefresh() {
        adapter.clear();
        presenter.getMyScore(0);
    }


    /**
     * Left empty because pull-to-refresh on the list is disabled.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * The offset is the number of records already held, for example 20 after two full pages of 10.
     */
    @Override
    public void onLoadMore() {
        presenter.getMyScore(adapter.getCount());
    }

    /**
     * super.setError runs first, then both loading indicators are stopped so neither keeps
     * spinning after a failed request.
     */
    @Override
    public void setError(HttpException error) {
        super.setError(error);
        mLayoutSwiperRefresh.setRefreshing(false);
        mListview.stopLoadMore();
        // The spinner and load-more footer are stopped first in every case. The error is only shown while the activity
        // is still alive.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ErrorUtils.showError(mActivity, error);
    }

    /**
     * Pages hold 10 records: a reply with fewer than 10 marks the last page and turns load-more
     * off. The "no more data" toast appears only when more than 10 records are held, so after
     * pages of 10 and 4 (14 held) it shows, while a single page of 7 turns load-more off silently.
     * A null model leaves the list and both indicators as they are.
     */
    @Override
    public void setContent(ScoreBean model) {
        if (model != null) {
            mScoreValue.setText(String.valueOf(model.getScoreSum()));
            mScoreMonthValue.setText(String.valueOf(model.getScoreCurrMonth()));
            // Each total is followed by the same suffix text, so a copper total of 5 reads as "5"
            // plus that suffix.
            mTvCopperNum.setText(StringUtil.joinString(String.valueOf(model.getCopperCountSum()), "枚"));
            mTvSilverNum.setText(StringUtil.joinString(String.valueOf(model.getSilverCountSum()), "枚"));
            mTvGoldNum.setText(StringUtil.joinString(String.valueOf(model.getGoldCountSum()), "枚"));

            List<ScoreEntity> content = model.getScoreList();
            if (content != null && content.size() > 0) {
                adapter.addAll(content);
                if (content.size() < 10) {
                    if (adapter.getCount() > 10) {
                        ToastUtil.showToast(getResources().getString(R.string.no_more_data));
                    }
                    mListview.setPullLoadEnable(false);
                } else {
                    mListview.setPullLoadEnable(true);
                }
            } else {
                if (adapter.getCount() > 10) {
                    ToastUtil.showToast(getResources().getString(R.string.no_more_data));
                }
                mListview.setPullLoadEnable(false);
            }
            mListview.stopLoadMore();
            mLayoutSwiperRefresh.setRefreshing(false);
        }

        // This check runs even for a null model, so the record label follows whatever the adapter
        // holds.
        if (adapter.getCount() > 0) {
            tv_score_record.setVisibility(View.VISIBLE);
        } else {
            tv_score_record.setVisibility(View.GONE);
        }
    }
}
