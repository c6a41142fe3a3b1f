/*
 * Shows wallet income and expense records in a paged list. IncomePresenter is asked for records
 * from a given offset. setContent appends each returned page, decides whether load-more stays on,
 * toggles the empty-state text and stops both loading indicators. The offset is always the
 * adapter's current row count, so swipe refresh clears the adapter and restarts at 0. Each row
 * shows a remark, a date, a time and a signed amount whose sign and colour follow the record type.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.IncomeBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.IncomePresenter;
import com.app.shiheng.presentation.view.IncomeView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.List;

public class IncomeActivity extends BaseActivity<IncomePresenter> implements IncomeView, WaterDropListView.IWaterDropListViewListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout layoutSwiperRefresh;
    @BindView(R.id.tc_nodata)
    TextView tcNodata;
    @BindView(R.id.listview)
    WaterDropListView listview;

    /**
     * Set in onCreate and cleared in onDestroy; setError checks it so no error is shown after the
     * screen is destroyed.
     */
    private IncomeActivity mActivity;
    private QuickAdapter<IncomeBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        mActivity = this;
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because initData uses the bound views.
        initData();

    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.wallet_detail));
        setSwipeRefreshLayout(layoutSwiperRefresh, onRefreshListener);
        adapter = new QuickAdapter<IncomeBean>(mActivity, R.layout.item_incomedetail) {
            @Override
            protected void convert(BaseAdapterHelper helper, IncomeBean item) {
                helper.setText(R.id.iv_remark, item.getRemark());
                // createAt is converted with Long.valueOf and formatted twice, as month-day here
                // and as hour-minute on the next line.
                helper.setText(R.id.tv_date, DateUtils.formarDataByLong("MM-dd", Long.valueOf(item.getCreateAt())));
                helper.setText(R.id.tv_time, DateUtils.formarDataByLong("HH:mm", Long.valueOf(item.getCreateAt())));
                TextView tv_price = helper.getViews(R.id.tv_price);
                // A type above zero is shown as income with "+" in the theme colour; a type of
                // zero or below shows "-" in dark text.
                if (item.getType() > 0) {
                    tv_price.setText(StringUtil.joinString("+", StringUtil.formatMoney(item.getAmount())));
                    tv_price.setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    tv_price.setText(StringUtil.joinString("-", StringUtil.formatMoney(item.getAmount())));
                    tv_price.setTextColor(getResources().getColor(R.color.black_252525));
                }
            }
        };

        listview.setAdapter(adapter);
        listview.setWaterDropListViewListener(this);
        // List-level pull refresh is off; refreshing goes through the swipe layout's listener.
        listview.setPullRefreshEnable(false);
        presenter = new IncomePresenter(this);
        // The first page is requested from offset 0.
        presenter.getIncomeDetail(0);

    }

    @Override
    public void setContent(List<IncomeBean> content) {
        if (null != content && content.size() > 0) {
            adapter.addAll(content);
            // A page under 10 rows is the last one. The toast appears only when the adapter holds
            // more than 10 rows. For example, pages of 10 then 4 rows give 14, so the toast shows;
            // a first page of 4 ends silently.
            if (content.size() < 10) {
                if (adapter.getCount() > 10) {
                    ToastUtil.showToast(getResources().getString(R.string.no_more_data));
                }
                listview.setPullLoadEnable(false);
            } else {
                listview.setPullLoadEnable(true);
            }

        } else {
            // The same rule applies on an empty reply: the toast shows only if more than 10 rows
            // are already listed.
            if (adapter.getCount() > 10) {
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            listview.setPullLoadEnable(false);
        }

        // Checked after appending, so the empty-state text reflects all rows shown, not just this
        // page.
        if (adapter.getCount() > 0) {
            tcNodata.setVisibility(View.GONE);
        } else {
            tcNodata.setVisibility(View.VISIBLE);
        }
        // Both indicators stop on every reply, whichever one started the request.
        listview.stopLoadMore();
        layoutSwiperRefresh.setRefreshing(false);

    }

    @Override
    public void setError(HttpException exceptionHandler) {
        super.setError(exceptionHandler);
        // On failure, the same two indicators are stopped so neither keeps running.
        listview.stopLoadMore();
        layoutSwiperRefresh.setRefreshing(false);
        if (null != mActivity && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, exceptionHandler);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            sliderefresh();
        }
    };

    public void sliderefresh() {
        // Clearing first brings the count to 0, so this request and later load-more offsets start
        // over.
        adapter.clear();
        presenter.getIncomeDetail(0);
    }

    @Override
    public void onLoadMore() {
        // The offset equals the rows already shown; with 20 rows, the next request starts at 20.
        presenter.getIncomeDetail(adapter.getCount());
    }

    @Override
    public void onRefresh() {

    }
}
