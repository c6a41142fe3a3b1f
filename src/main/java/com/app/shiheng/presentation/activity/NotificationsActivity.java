/*
 * Shows the signed-in doctor's notification list and opens the related article when a row is
 * tapped. initData wires the toolbar, pull-to-refresh and a QuickAdapter, then calls slideRefresh,
 * which empties the adapter and asks NotificationsPresenter for data. setContent, the
 * NotificationsView callback, stores a non-empty list in ConsultCacheManager and refills the
 * adapter from that cache. A tap deletes the notification from the cache and from the list, then
 * starts FriendDetailActivity. The navigation icon and the back key both go through toResult,
 * which finishes with result code 11.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.NotificationBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.NotificationsPresenter;
import com.app.shiheng.presentation.view.NotificationsView;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.StringUtil;

import java.util.List;

/**
 * 通知消息列表界面
 */

public class NotificationsActivity extends BaseActivity<NotificationsPresenter> implements NotificationsView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout mLayoutSwiperRefresh;
    @BindView(R.id.layout_nodata)
    RelativeLayout mLayoutNodata;


    /**
     * 内容适配器
     */
    private QuickAdapter<NotificationBean> mAdapter;

    /**
     * One Intent is shared by toDetail and toResult, so after any row tap the returned result
     * still carries FriendDetailActivity as its class and the id, circleId and type extras.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        // Must exist before initData, because the toolbar listener and toDetail both write into
        // it.
        mIntent = new Intent();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(mToolbar);
        mToolbarTitle.setText("通知");
        // Pulling down runs onRefreshListener, which calls slideRefresh just as the first load
        // does.
        setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toResult();
            }
        });
        mAdapter = new QuickAdapter<NotificationBean>(mActivity, R.layout.item_notifications) {
            @Override
            protected void convert(BaseAdapterHelper helper, NotificationBean item) {
                // A server-supplied label wins, and every "%ld" in it becomes the unread count, so
                // a label "x %ld y" with count 3 shows "x 3 y".
                if (StringUtil.isNotEmpty(item.getLabel())) {
                    helper.setText(R.id.tv_hint, item.getLabel().replace("%ld", String.valueOf(item.getUnreadCount())));
                } else {
                    // Without a label, types 1 to 4 choose a fixed Chinese template: a reply to
                    // your topic, a like on your topic, a reply to a topic you joined, or a like
                    // on your reply. Any other type sets no hint text.
                    switch (item.getMessageType()) {
                        case 1:
                            helper.setText(R.id.tv_hint, StringUtil.joinString("有", String.valueOf(item.getUnreadCount()), "人回复了你发布的话题:"));
                            break;
                        case 2:
                            helper.setText(R.id.tv_hint, StringUtil.joinString("有", String.valueOf(item.getUnreadCount()), "人赞了你发布的话题:"));
                            break;
                        case 3:
                            helper.setText(R.id.tv_hint, StringUtil.joinString("有", String.valueOf(item.getUnreadCount()), "人回复了你参与的话题:"));
                            break;
                        case 4:
                            helper.setText(R.id.tv_hint, StringUtil.joinString("有", String.valueOf(item.getUnreadCount()), "人赞了你的回复:"));
                            break;
                    }
                }

                helper.setText(R.id.tv_content, item.getOriginalArticleContent());
            }
        };
        // The adapter is set before the presenter is created, because slideRefresh needs both.
        mListview.setAdapter(mAdapter);
        // Created only after mAdapter exists and just before slideRefresh, which calls
        // mAdapter.clear() and then this presenter.
        presenter = new NotificationsPresenter(this);
        slideRefresh();
    }

    @Override
    public void setContent(List<NotificationBean> list) {
        // Stops the refresh spinner whether or not data arrived.
        mLayoutSwiperRefresh.setRefreshing(false);
        // A null or empty result leaves the cache alone, so whatever is already cached is shown
        // again.
        if (list != null && list.size() > 0) {
            ConsultCacheManager.setNotifications(list);
        }
        // Rows come from the cache filtered by the current doctor id, not straight from list, and
        // they are appended, so this depends on slideRefresh having cleared the adapter first.
        mAdapter.addAll(ConsultCacheManager.getNotification(ConsultCacheManager.getDoctorId()));
        // Shows the empty-state layout only when no cached notification is left to display.
        if (mAdapter.getCount() == 0) {
            mLayoutNodata.setVisibility(View.VISIBLE);
        } else {
            mLayoutNodata.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            slideRefresh();
        }
    };

    /**
     * Clears first so the rows appended by the next setContent are not added to stale ones. The
     * request is always made with argument 0.
     */
    public void slideRefresh() {
        mAdapter.clear();
        presenter.getNotificationsList(0);
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to this ListView, so position is also the index that
        // mAdapter.remove uses below.
        NotificationBean notificationBean = (NotificationBean) parent.getAdapter().getItem(position);
        if (notificationBean != null) {
            // The notification is dropped from the cache by id before the row goes, so later
            // rebuilds from the cache leave it out.
            ConsultCacheManager.deleteNotification(notificationBean.getId());
            // The type extra is always "item", and the notification's message type is sent as
            // circleId.
            toDetail(notificationBean.getOriginalArticleId(), "item", String.valueOf(notificationBean.getMessageType()));
            mAdapter.remove(position);
            if (mAdapter.getCount() == 0) {
                mLayoutNodata.setVisibility(View.VISIBLE);
            } else {
                mLayoutNodata.setVisibility(View.GONE);
            }
        }
    }

    private void toDetail(String articleId, String type, String circleId) {
        mIntent.setClass(mActivity, FriendDetailActivity.class);
        mIntent.putExtra("id", articleId);
        mIntent.putExtra("circleId", circleId);
        mIntent.putExtra("type", type);
        // Started with request code 1. No onActivityResult handling appears in this class.
        startActivityForResult(mIntent, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish without a result code does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void toResult() {
        // Code 11 is returned together with the shared mIntent, carrying any extras left on it by
        // toDetail.
        setResult(11, mIntent);
        finish();
    }
}
