/*
 * Lists recommendation records page by page, with the purchase state of each record and its drugs
 * shown in a nested list. RecommendPresenter fetches a page by offset and hands it to setContent,
 * which appends it to the adapter and decides whether more pages may be loaded. The offset is
 * always the adapter's current count, so the adapter is the paging state: swipe refresh clears it
 * and asks again from offset 0. Pull-to-refresh on the list itself is turned off, so only the
 * SwipeRefreshLayout triggers reloads. Errors stop both loading indicators and show the error only
 * while the activity is alive.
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
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.data.model.home.RecommendBuyBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.RecommendPresenter;
import com.app.shiheng.presentation.view.RecommendView;
import com.app.shiheng.ui.widget.CustomListView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.List;

/**
 * 推荐记录页面
 */
public class RecommendListActivity extends BaseActivity<RecommendPresenter> implements
        RecommendView, WaterDropListView.IWaterDropListViewListener {

	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.title_line)
	View mTitleLine;
	@BindView(R.id.listview)
	WaterDropListView mListview;
	@BindView(R.id.layout_swiperRefresh)
	SwipeRefreshLayout mLayoutSwiperRefresh;
	@BindView(R.id.tc_nodata)
	TextView mTcNodata;
	/**
	 * Holds every record loaded so far; its count is the offset for the next page.
	 */
	private QuickAdapter<RecommendBuyBean> adapter;
	private QuickAdapter<CosmeceuticalDrugBean> adapterChild;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_group);
		ButterKnife.bind(this);
		initData();
	}

	@Override
	public void initData() {
		super.initData();
		setToolbar(mToolbar);
		mToolbarTitle.setText("推荐记录");
		setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener); // 设置刷新监听

		adapter = new QuickAdapter<RecommendBuyBean>(mActivity, R.layout.item_recommend) {
			@Override
			protected void convert(BaseAdapterHelper helper, final RecommendBuyBean item) {
				// The creation time is converted with Long.valueOf and shown as year-month-day
				// hour:minute.
				helper.setText(R.id.tv_time, DateUtils
						.formarDataByLong("yyyy-MM-dd HH:mm", Long.valueOf(item.getCreateAt())));
				helper.setText(R.id.tv_name, item.getDiseaseName());
				helper.setText(R.id.tv_phone, StringUtil.formatPhone(item.getPhone()));
				TextView tvStatus = (TextView) helper.getViews(R.id.tv_status);
				final CustomListView childListView = (CustomListView) helper.getViews(R.id.listview);
				TextView tvBuy = (TextView) helper.getViews(R.id.tv_buy);

				//0未购买 1已购买 2已退款
				switch (item.getStatus()) {
					case 0:
						tvStatus.setText("未购买");
						break;
					case 1:
						tvStatus.setText("已购买");
						break;
					case 2:
						tvStatus.setText("已退款");
						break;
				}

				// A new child adapter is built each time a row is bound, so each row's nested list
				// shows only that record's drugs; the field just keeps the most recent one.
				adapterChild = new QuickAdapter<CosmeceuticalDrugBean>(mActivity, R.layout
						.item_recommend_child) {
					@Override
					protected void convert(BaseAdapterHelper helper, CosmeceuticalDrugBean item) {

						helper.setText(R.id.tv_drug_name, StringUtil
								.joinString(item.getDrug(), "  ", item.getSpecifications()));
						helper.setText(R.id.tv_num, StringUtil
								.joinString(" x ",String.valueOf(item.getDosage())));
					}
				};
				adapterChild.addAll(item.getDrugList());
				childListView.setAdapter(adapterChild);
			}
		};

		mListview.setAdapter(adapter);
		mListview.setWaterDropListViewListener(this);

		// Refreshing is left to the SwipeRefreshLayout, which is why this class's onRefresh is
		// empty.
		mListview.setPullRefreshEnable(false);

		// The presenter must exist before the first request; offset 0 asks for the first page.
		presenter = new RecommendPresenter(this);
		presenter.getrecommendList(0);
	}

	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			sliderefresh();
		}
	};


	@Override
	public void setContent(List<RecommendBuyBean> list) {
		// A page of fewer than 10 rows is taken as the last one. Example: pages of 10 then 4 give
		// a count of 14, so load-more is turned off and, since 14 > 10, a no-more-data toast
		// appears; a first page of 4 turns load-more off without a toast.
		if(list != null && list.size()>0){
			adapter.addAll(list);
			if(list.size() < 10){
				if(adapter.getCount() > 10){
					ToastUtil.showToast(getResources().getString(R.string.no_more_data));
				}
				mListview.setPullLoadEnable(false);
			}else{
				mListview.setPullLoadEnable(true);
			}
		}else {
			// An empty or null page also ends paging; the toast again appears only when more than
			// 10 rows are already shown.
			if(adapter.getCount() > 10){
				ToastUtil.showToast(getResources().getString(R.string.no_more_data));
			}
			mListview.setPullLoadEnable(false);
		}
		// The no-data text follows the adapter's total count, not the size of the last page.
		if(adapter.getCount() > 0){
			mTcNodata.setVisibility(View.GONE);
		}else{
			mTcNodata.setVisibility(View.VISIBLE);
		}
		// Both indicators are stopped on every path, whether the call came from load-more or from
		// swipe refresh.
		mListview.stopLoadMore();
		mLayoutSwiperRefresh.setRefreshing(false);
	}

	/**
	 * The adapter is cleared first so the reload at offset 0 replaces the list instead of
	 * appending to it.
	 */
	public void sliderefresh() {
		adapter.clear();
		presenter.getrecommendList(0);
	}

	@Override
	public void setError(HttpException e) {
		super.setError(e);
		mListview.stopLoadMore();
		mLayoutSwiperRefresh.setRefreshing(false);
		// Skips the error dialog once the activity is gone or finishing; the indicators above are
		// stopped regardless.
		if(mActivity != null && !mActivity.isFinishing()){
			ErrorUtils.showError(mActivity, e);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Uses the number of rows already loaded as the offset, e.g. 10 rows loaded requests from
		// 10.
		presenter.getrecommendList(adapter.getCount());
	}

}
