/*
 * Shows a pageable list of diseases to choose from. initData wires the toolbar, its menu,
 * swipe-to-refresh and the list adapter, creates the presenter and loads the first batch. The
 * presenter returns results through showDiseaseContent, which appends them and decides whether
 * more can be loaded. The adapter's item count doubles as the offset for each request, so refresh
 * clears it first and load-more continues from it. Choosing a disease opens
 * CosmeceuticalListActivity with it, and the menu entry opens SkincareHistoryActivity.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.home.DieaseListBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.DieaseListPresenter;
import com.app.shiheng.presentation.skincare.SkincareHistoryActivity;
import com.app.shiheng.presentation.view.DiseaseListView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

import java.util.List;

/**
 *  选择疾病
 */
public class DiseaseListActivity extends BaseActivity<DieaseListPresenter> implements DiseaseListView,WaterDropListView.IWaterDropListViewListener {

    /**
     * The intent that started this screen; it is reused to open the next screen, so its extras
     * travel along with the chosen disease.
     */
    private Intent mIntent;
    /**
     * ToolBar的标题
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.listview)
    WaterDropListView mListview;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout mLayoutSwiperRefresh;
    @BindView(R.id.layout_nodata)
    RelativeLayout mLayoutNodata;

    private QuickAdapter<DieaseListBean> mQuickAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_list);
        ButterKnife.bind(this);
        mIntent = getIntent();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(mToolbar);
        mToolbarTitle.setText("选择病种");
        // The swipe layout drives refresh; the list's own pull refresh is turned off below.
        setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);

        mToolbar.setOnMenuItemClickListener(onMenuItemClick);
        mQuickAdapter = new QuickAdapter<DieaseListBean>(mActivity,R.layout.item_disease_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, DieaseListBean item) {
                helper.setText(R.id.tv_name,item.getName());
            }
        };
        // Must come after the adapter is created, since slideRefresh clears the adapter and asks
        // the presenter for data.
        presenter = new DieaseListPresenter(this);
        slideRefresh();

        mListview.setWaterDropListViewListener(this);
        mListview.setPullRefreshEnable(false);
        mListview.setAdapter(mQuickAdapter);

    }

    @Override
    public void showDiseaseContent(List<DieaseListBean> beans) {
        if (beans != null && beans.size() > 0) {
            mQuickAdapter.addAll(beans);
            // Fewer than 10 rows is taken as the last batch: receiving 7 disables load-more,
            // receiving 10 or more keeps it on.
            if (beans.size() < 10) {
                mListview.setPullLoadEnable(false);
            } else {
                mListview.setPullLoadEnable(true);
            }
        } else {
            mListview.setPullLoadEnable(false);
        }
        // Decided from the adapter's total, not this batch, so an empty later batch keeps earlier
        // rows visible and the empty view hidden.
        if (mQuickAdapter.getCount() == 0) {
            mLayoutNodata.setVisibility(View.VISIBLE);
        } else {
            mLayoutNodata.setVisibility(View.GONE);
        }

        // Both loading indicators are stopped on every response, whether or not rows arrived.
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
    }

    @Override
    public void setError(HttpException exception) {
        super.setError(exception);
        // Stops the list's loading footer so a failed load-more does not leave it spinning.
        mListview.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            slideRefresh();
        }
    };

    /**
     * 下拉刷新操作
     */
    public void slideRefresh() {
        // Load-more is disabled while the list reloads, and clearing first makes getCount return 0
        // so the request starts at offset 0.
        mListview.setPullLoadEnable(false);
        mQuickAdapter.clear();
        presenter.getDieaseListNew(mQuickAdapter.getCount());
    }

    /**
     * 上拉加载
     */
    public void loadMoreData() {
        // The offset is the number of rows already shown; with 20 rows loaded the next request
        // starts at 20.
        presenter.getDieaseListNew(mQuickAdapter.getCount());
    }


    @Override
    public void onRefresh() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group, id and order are all 1; the toolbar listener below does not check the id.
        menu.add(1, 1, 1, "推荐记录");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }


    /**
     * Any menu item opens the recommendation history screen.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            Intent intent  = new Intent();
            intent.setClass(mActivity, SkincareHistoryActivity.class);
            startActivity(intent);
            return true;
        }
    };

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the list's own adapter; a null item is ignored.
        DieaseListBean bean = (DieaseListBean) parent.getAdapter().getItem(position);
        if (bean != null) {
            mIntent.setClass(mActivity, CosmeceuticalListActivity.class);
            mIntent.putExtra("bean", bean);
            startActivity(mIntent);
        }
    }

}
