/*
 * Lists the user's withdrawal records in pages. The presenter is asked for records starting at an
 * offset: sliderefresh clears the adapter and asks for offset 0, and onLoadMore asks from the
 * current item count, so the adapter size doubles as the paging cursor. Results arrive in
 * setContent, which appends them, decides whether more pages can load, toggles the empty-state
 * text and stops both loading indicators. Pull-to-refresh comes from the SwipeRefreshLayout alone.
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
import com.app.shiheng.data.model.wallet.WithdrawRecordBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.WithdrawRecordPresenter;
import com.app.shiheng.presentation.view.WithdrawRecordView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.List;

/**
 * Describe:提现记录
 */
public class WithdrawRecordActivity extends BaseActivity<WithdrawRecordPresenter> implements WithdrawRecordView, WaterDropListView.IWaterDropListViewListener {
    /**
     * Cleared in onDestroy; setError checks it before showing a dialog.
     */
    private WithdrawRecordActivity mActivity;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout layoutSwiperRefresh;
    @BindView(R.id.listview)
    WaterDropListView listview;
    @BindView(R.id.tc_nodata)
    TextView tcNodata;
    /**
     * Holds every loaded record; its count is the offset of the next page.
     */
    private QuickAdapter<WithdrawRecordBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        mActivity = this;
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.wallet_record));
        // onRefreshListener is a field initializer, so it already exists when initData runs.
        setSwipeRefreshLayout(layoutSwiperRefresh, onRefreshListener);
        adapter = new QuickAdapter<WithdrawRecordBean>(mActivity, R.layout.item_withdraw_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, WithdrawRecordBean item) {
                if (item != null) {
                    // The "MM" pattern gives two digits, and single-digit months drop the leading
                    // zero, so "03" becomes "3".
                    String month = DateUtils.formarDataByLong("MM", item.getCreateAt());
                    if (Integer.parseInt(month) >= 10)
                        helper.setText(R.id.tv_month, month);
                    else
                        helper.setText(R.id.tv_month, month.substring(1, month.length()));
                    helper.setText(R.id.tv_time, DateUtils.formarDataByLong("yyyy-MM-dd HH:mm", item.getCreateAt()));
                    helper.setText(R.id.tv_money, StringUtil.formatMoney(item.getCash()));
                    // Status 1 shows as under review, 2 as success and 3 as failure; any other
                    // value leaves tv_status unchanged.
                    switch (item.getStatus()) {
                        case 1:
                            helper.setText(R.id.tv_status, "审核处理中");
                            break;
                        case 2:
                            helper.setText(R.id.tv_status, "成功");
                            break;
                        case 3:
                            helper.setText(R.id.tv_status, "失败");
                            break;
                    }
                }
            }
        };
        listview.setAdapter(adapter);
        listview.setWaterDropListViewListener(this);
        // The list's own pull refresh is off, which is why onRefresh below is empty.
        listview.setPullRefreshEnable(false);
        // The adapter and presenter must both exist before sliderefresh, which uses both.
        presenter = new WithdrawRecordPresenter(this);
        sliderefresh();
    }


    @Override
    public void setContent(List<WithdrawRecordBean> list) {
        if (list != null && list.size() > 0) {
            adapter.addAll(list);
            // A page of fewer than 10 items ends paging. For example, a first page of 10 keeps
            // load-more on; a next page of 4 makes the count 14, which exceeds 10, so the toast
            // shows and loading stops.
            if (list.size() < 10) {
                if (adapter.getCount() > 10) {
                    ToastUtil.showToast(getResources().getString(R.string.no_more_data));
                }
                listview.setPullLoadEnable(false);
            } else {
                listview.setPullLoadEnable(true);
            }
        } else {
            // An empty page also ends paging; the toast is skipped when 10 or fewer items are
            // loaded in total.
            if (adapter.getCount() > 10) {
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            listview.setPullLoadEnable(false);
        }
        if (adapter.getCount() > 0) {
            tcNodata.setVisibility(View.GONE);
        } else {
            tcNodata.setVisibility(View.VISIBLE);
        }
        // Both indicators stop on every result, whichever one started the request.
        listview.stopLoadMore();
        layoutSwiperRefresh.setRefreshing(false);
    }


    @Override
    public void setError(HttpException e) {
        super.setError(e);
        // Stops both indicators on failure as well, so neither keeps spinning.
        listview.stopLoadMore();
        layoutSwiperRefresh.setRefreshing(false);
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    @Override
    public void onRefresh() {

    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        public void onRefresh() {
            sliderefresh();
        }
    };

    public void sliderefresh() {
        // Clears first so the fresh first page does not append to the old rows.
        adapter.clear();
        presenter.getWithdrawRecord(0);
    }

    @Override
    public void onLoadMore() {
        // The current item count is the offset, so each page continues where the list ends.
        presenter.getWithdrawRecord(adapter.getCount());
    }
}
