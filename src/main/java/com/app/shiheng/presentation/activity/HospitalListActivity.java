/*
 * Lets the user search hospitals by name and pick one to hand back to the caller. Requests go
 * through HospitalPresenter as (keyword, offset, page size), and results arrive in
 * showSearchHospital. That method appends them to the adapter and decides whether
 * pull-to-load-more stays on. Typing in the search box and swiping to refresh both clear the list
 * and restart at offset 0, while load-more advances the offset by one page. Tapping a row sets it
 * as the activity result and finishes.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.personalinfo.HospitalBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.HospitalAdapter;
import com.app.shiheng.presentation.presenter.HospitalPresenter;
import com.app.shiheng.presentation.view.HospitalView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

public class HospitalListActivity extends BaseActivity<HospitalPresenter> implements HospitalView, WaterDropListView.IWaterDropListViewListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.iv_cancel_search)
    ImageView ivCancelSearch;
    @BindView(R.id.et_hospitalName)
    EditText etHospitalName;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.swiperRefresh)
    SwipeRefreshLayout swiperRefresh;
    @BindView(R.id.listview)
    WaterDropListView listview;

    HospitalAdapter adapter;
    /**
     * Cleared in onDestroy; setError checks it so no error dialog is shown for a destroyed screen.
     */
    private HospitalListActivity mActivity;
    private Context context;
    /**
     * index is the offset of the next page requested; onLoadMore adds pageSize to it, and a new
     * search or refresh resets it to 0.
     */
    private int index = 0, pageSize = 200;

    private List<HospitalBean> hospitalBeanList = new ArrayList<>();
    /**
     * Current search text, empty at start, so the first request carries no keyword.
     */
    private String keyStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        ButterKnife.bind(this);
        mActivity = this;
        context = this;
        initTitle();
        initRecycle();
    }

    private void initTitle() {
        toolbarTitle.setText("医院");
        setToolbar(toolbar);
        listview.setWaterDropListViewListener(this);
        listview.setPullLoadEnable(true);
        // List-level pull refresh is off; refreshing comes from the swipe layout, whose listener
        // calls reRefresh.
        listview.setPullRefreshEnable(false);
        setSwipeRefreshLayout(swiperRefresh, onRefreshListener);
        // The presenter is created here, right before the first request at offset 0 with page size
        // 200.
        presenter = new HospitalPresenter(this);
        presenter.getSearchlist(keyStr, index, pageSize);
    }

    public void reRefresh() {
        adapter.clear();
        index = 0;
        // From here on, pages hold 20 rows, so after a swipe refresh load-more asks for offsets
        // 20, 40 and so on.
        pageSize = 20;
        listview.setPullLoadEnable(true);
        presenter.getSearchlist(keyStr, index, pageSize);
    }

    private void initRecycle() {
        adapter = new HospitalAdapter(context, hospitalBeanList);
        listview.setAdapter(adapter);
        swiperRefresh.setRefreshing(false);
    }

    @OnItemClick(R.id.listview)
    void itemClickListener(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the list view's own adapter at the tapped position, not from
        // hospitalBeanList.
        HospitalBean bean = (HospitalBean) parent.getAdapter().getItem(position);
        Intent i = new Intent();
        i.putExtra("data", bean);
        // The caller receives the chosen bean under the "data" extra with result code 1027.
        setResult(1027, i);
        finish();
    }

    @OnTextChanged(value = R.id.et_hospitalName, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change resets the offset and clears the list before asking, so results start from
        // the first page of the new keyword.
        if (null != s) {
            keyStr = s.toString();
            index = 0;
            adapter.clear();
            listview.setPullLoadEnable(true);
            presenter.getSearchlist(keyStr, index, pageSize);
        }
    }

    @Override
    public void showSearchHospital(List<HospitalBean> list) {

        if (null != list && list.size() > 0) {
            adapter.addAll(list);
            // A page shorter than pageSize is treated as the last. For example, with pageSize 20,
            // a page of 7 rows turns load-more off. A null or empty list turns it off as well.
            if (list.size() < pageSize) {
                listview.setPullLoadEnable(false);
            }

        } else {
            listview.setPullLoadEnable(false);
        }
        swiperRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with pageSize 200, successive requests use offsets 0, 200, 400.
        index += pageSize;
        presenter.getSearchlist(keyStr, index, pageSize);
    }

    /**
     * Left empty: list pull refresh is disabled, and the swipe layout's listener handles
     * refreshing.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setError(HttpException exceptionHandler) {
        super.setError(exceptionHandler);
        // Stops the load-more footer so a failed page does not leave it running.
        listview.stopLoadMore();
        if (swiperRefresh.isRefreshing()) {
            swiperRefresh.setRefreshing(false);
        }

        if (null != mActivity && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, exceptionHandler);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reRefresh();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }
}
