/*
 * Shows a news list with an auto-playing banner in its header. initData sets up the toolbar, the
 * banner header and the row adapter, then asks NewsPresenter for the banner entries and for the
 * first page at offset 0. Replies come back through setNewsBanner and setContent, and setContent
 * also switches load-more and the "no data" text. Tapping a row or a banner slide opens the item's
 * URL in a web view through AppRouter, and the toolbar shows only while the top of the list is in
 * view.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.home.NewsBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.NewsPresenter;
import com.app.shiheng.presentation.view.NewsView;
import com.app.shiheng.ui.widget.Banner;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsView, WaterDropListView.IWaterDropListViewListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swiperRefresh)
    SwipeRefreshLayout swiperRefresh;
    @BindView(R.id.list_data)
    WaterDropListView mlistview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    QuickAdapter<NewsBean> adapter;
    /**
     * Lives inside the header view inflated in initData and is filled in setNewsBanner.
     */
    private Banner banner;
    private LayoutInflater mInflater;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(context);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.banner_back));
        toolbarTitle.setText(getResources().getString(R.string.dynamic_subject));
        // Inflated with no parent and added below as a list header, so the banner scrolls away
        // with the list.
        View view = mInflater.inflate(R.layout.include_banner, null);
        banner = (Banner) view.findViewById(R.id.banner);
        setSwipeRefreshLayout(swiperRefresh, onRefreshListener);

        adapter = new QuickAdapter<NewsBean>(this, R.layout.item_news) {
            @Override
            protected void convert(BaseAdapterHelper helper, NewsBean item) {
                ImageView iv_icon = (ImageView) helper.getViews(R.id.iv_icon);
                // showImage declares UnsupportedEncodingException; it is caught here so one bad
                // icon only logs a stack trace while the row's texts are still set.
                try {
                    GlideManager.showImage(mActivity, item.getIcon(), 100, R.drawable.news_info_default, iv_icon);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getDescription());
            }
        };

        mlistview.addHeaderView(view);
        mlistview.setAdapter(adapter);
        mlistview.setWaterDropListViewListener(this);
        // Load-more stays off until setContent receives a full page.
        mlistview.setPullLoadEnable(false);
        mlistview.setPullRefreshEnable(false);

        mlistview.setOnScrollListener(new WaterDropListView.OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // The toolbar is shown only while the first visible row is position 0, the banner
                // header, and is hidden once the list scrolls past it.
                if (firstVisibleItem <= 0) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onXScrolling(View view) {
            }
        });
        // The banner and the first page are two separate requests, each answered through its own
        // callback.
        presenter = new NewsPresenter(this);
        presenter.getNewsBanner();
        presenter.getNews(0);
    }

    /**
     * Clearing first makes getCount 0, so the request starts again at offset 0. Load-more is off
     * until the reply arrives, and the swipe spinner is stopped at once instead of waiting for it.
     */
    public void reRefresh() {
        adapter.clear();
        mlistview.setPullLoadEnable(false);
        presenter.getNews(adapter.getCount());
        swiperRefresh.setRefreshing(false);
    }

    /**
     * Left empty because pull-to-refresh on the list is disabled.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Only the load-more footer needs stopping here, since reRefresh already stopped the swipe
     * spinner.
     */
    @Override
    public void setError(HttpException exception) {
        super.setError(exception);
        mlistview.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        presenter.getNews(adapter.getCount());
    }

    /**
     * Same page rule as the score list: fewer than 10 items ends paging, and the "no more data"
     * toast shows only when more than 10 items are held. For example, pages of 10 and then 3 leave
     * 13 items, so the toast shows. The "no data" text shows only while the adapter is empty.
     */
    @Override
    public void setContent(List<NewsBean> content) {
        if (content != null && content.size() > 0) {
            adapter.addAll(content);
            if (content.size() < 10) {
                if (adapter.getCount() > 10) {
                    ToastUtil.showToast(getResources().getString(R.string.no_more_data));
                }
                mlistview.setPullLoadEnable(false);
            } else {
                mlistview.setPullLoadEnable(true);
            }
        } else {
            if (adapter.getCount() > 10) {
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            mlistview.setPullLoadEnable(false);
        }

        if (adapter.getCount() > 0) {
            tvNodata.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
        }
        mlistview.stopLoadMore();
        swiperRefresh.setRefreshing(false);
    }

    @Override
    public void setNewsBanner(final List<NewsBean> model) {
        if (model != null && model.size() > 0) {
            List<String> imageUrl = new ArrayList<>();
            String[] titles = new String[model.size()];
            // The banner shows at most the first five entries
            for (int i = 0; i < model.size() && i != 5; i++) {
                imageUrl.add(model.get(i).getIcon());
                titles[i] = model.get(i).getTitle();
            }
            // Slides change every 3000 ms and play on their own once the titles and images are
            // set.
            banner.setImageVisible();
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            banner.setBannerStyle(4);
            banner.setIndicatorGravity(6);
            banner.setBannerTitle(titles);
            banner.setImages(imageUrl);
            banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    if (model != null && model.size() > 0) {
                        // position is treated as 1-based here, so a click at position 1 opens
                        // model.get(0).
                        NewsBean dynamic = model.get(position - 1);
                        // A slide whose entry has no URL does nothing when tapped.
                        if (dynamic != null && dynamic.getUrl() != null) {
                            AppRouter.showWebviewActivity(context, dynamic.getTitle(), dynamic.getUrl(), String.valueOf(dynamic.getId()), dynamic.getDescription(), dynamic.getIcon(), true);
                        }
                    }
                }
            });
        }
    }

    @OnItemClick(R.id.list_data)
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // The item is looked up through the adapter the list reports, whose positions match i, and
        // a null result is ignored.
        NewsBean dynamic = (NewsBean) parent.getAdapter().getItem(i);
        if (dynamic != null) {
            dynamic = (NewsBean) parent.getAdapter().getItem(i);
            // The click count is raised only on the local item, and notifyDataSetChanged redraws
            // the rows with the new value.
            dynamic.setClicks(dynamic.getClicks() + 1);
            AppRouter.showWebviewActivity(context, dynamic.getTitle(), dynamic.getUrl(), String.valueOf(dynamic.getId()), dynamic.getDescription(), dynamic.getIcon(), true);
            adapter.notifyDataSetChanged();
        }
    }
}
