/*
 * Connects a pull-to-refresh list screen to a BaseListContract presenter. onContentChanged finds
 * the three required views and wires three inputs: pull-to-refresh and the error view's reload
 * button lead to loadData, and reaching the bottom of the list leads to loadMoreData. onStart asks
 * the presenter to start and to load only the first time. The presenter then calls back setAdapter
 * and the show methods, which switch between the full-screen loading or error view, the refresh
 * spinner and the LoadMoreView footer. loadMoreView stays null until setAdapter runs, so the
 * footer methods and both load guards check it first.
 */
package com.app.shiheng.base;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.shiheng.R;
import com.app.shiheng.mvp.MvpBaseActivity;
import com.app.shiheng.ui.anim.InContentAnim;
import com.app.shiheng.ui.helper.OnLoadMoreScrollListener;
import com.app.shiheng.ui.widget.LoadErrorView;
import com.app.shiheng.ui.widget.LoadMoreView;
import com.app.shiheng.utils.DensityUtil;
import com.app.shiheng.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @描述 用于列表页Activity的基类
 */
public abstract class BaseListActivity<P extends BaseListContract.Presenter> extends MvpBaseActivity<P>
        implements SwipeRefreshLayout.OnRefreshListener, BaseListContract.View {

    protected SwipeRefreshLayout contentView;                   // 下拉刷新控件
    protected RecyclerView recyclerView;                        // 列表
    protected LoadErrorView loadErrorView;                      // 错误视图
    /**
     * onStart runs again each time the screen returns to the foreground, so this flag limits the
     * presenter start and first load to the first call.
     */
    private boolean isFirstStart = true;                        // 是否是第一次启动
    protected LoadMoreView loadMoreView;                        // 加载更多视图
    protected InContentAnim inContentAnim;                      // 进入内容动画效果

    @Override
    protected void onStart() {
        super.onStart();
        // 如果第一次启动，则将视图进行初始化
        if (isFirstStart) {
            // 调用接口启动
            getPresenter().start();
            // 请求数据
            loadData(false);

            // 表明已经不是第一次启动了
            isFirstStart = false;
        }
    }

    /**
     * 设置RecyclerView的布局，子类可重写此方法
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // 默认为线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置滚动条的风格
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    /**
     * 布局内容发生改变时会被调用
     */
    @Override
    public void onContentChanged() {
        // The activity calls this once setContentView has installed the layout, so the views are
        // found and wired here, before onStart's first load uses them through showLoading.
        super.onContentChanged();

        // 检测下拉刷新控件
        contentView = (SwipeRefreshLayout) findViewById(R.id.content_view);
        if (contentView == null) {
            // Stops here with a clear message rather than with a bare NullPointerException later,
            // in the first show call that touches the missing view.
            throw new NullPointerException("Must include a SwipeRefreshLayout with id of content_view");
        }

        // 获取列表
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Must contain a RecyclerView whose id is recycler_view");
        }

        // 获取错误视图
        loadErrorView = (LoadErrorView) findViewById(R.id.load_error_view);
        if (loadErrorView == null) {
            throw new NullPointerException("Must contain a LoadErrorView whose id is load_error_view");
        }

        // 当异常视图创建后，会被调用
        loadErrorView.setErrorViewCreatedListener(new LoadErrorView.OnViewCreatedListener() {
            // The reload button exists only after the error view has built its own layout, hence
            // this callback. A reload counts as a first load (false), so the full-screen loading
            // view is shown rather than the spinner.
            @Override
            public void onViewCreated(@NonNull View view) {
                // 设置点击重新加载监听回调
                view.findViewById(R.id.reload_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
            }
        });

        // 设置下拉刷新进度条颜色
        contentView.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        // A pull gesture reaches onRefresh, which calls loadData(true).
        contentView.setOnRefreshListener(this);

        // 监听列表滑动到底部请求更多数据
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The listener may fire on every scroll that reaches the bottom; loadMoreData
                // drops the call unless the footer reports it can load more.
                loadMoreData();
            }
        });
        // 设置列表布局
        setRecyclerView(recyclerView);
    }

    /**
     * 当下拉刷新时回调
     */
    @Override
    public void onRefresh() {
        // 请求刷新数据
        loadData(true);
    }

    /**
     * 请求数据开始加载数据
     *
     * @param isRefresh 是否是刷新
     */
    @Override
    public void showLoading(boolean isRefresh) {
        if (isRefresh) {
            // The spinner change is posted to the view's queue, so it runs later on the UI thread
            // rather than inside this call.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentView.setRefreshing(true);
                }
            });
        } else {
            // A first load hides the list and lets LoadErrorView show its own loading state;
            // showContent brings the list back through InContentAnim.
            contentView.setVisibility(View.GONE);
            loadErrorView.showLoading();
        }
    }

    /**
     * 请求数据发生错误时调用
     *
     * @param errorMsg  错误信息
     * @param isRefresh 是否是刷新
     */
    @Override
    public void showError(String errorMsg, boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh keeps the current list and reports only by toast. A failed first
            // load replaces the screen with the error view, whose reload button calls
            // loadData(false).
            ToastUtil.showToast(errorMsg);
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentView.setRefreshing(false);
                }
            });
        } else {
            loadErrorView.showError();
        }
    }

    /**
     * 设置适配器
     *
     * @param adapter 需要设置的适配器
     */
    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // Builds a new footer on every call, 64dp high converted to pixels. The presenter calls
        // this each time it creates an adapter, so each new adapter gets its own footer. The
        // footer's retry action calls loadMoreData again.
        loadMoreView = new LoadMoreView(this);
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 64)));
        loadMoreView.setOnLoadMoreRetryListener(new LoadMoreView.OnLoadMoreRetryListener() {
            @Override
            public void onLoadMoreRetry(View errorView) {
                loadMoreData();
            }
        });
        adapter.addFooterView(loadMoreView);
        // 绑定适配器
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 显示内容列表
     *
     * @param isRefresh 当前是否是刷新
     */
    @Override
    public void showContent(boolean isRefresh) {
        // 是否不是刷新模式
        if (!isRefresh) {
            // 需要显示内容动画
            if (inContentAnim == null) {
                // Created on the first non-refresh success and reused afterwards, for example
                // after a reload from the error view.
                inContentAnim = new InContentAnim(contentView, loadErrorView);
            }
            inContentAnim.start();
        }
        // 结束加载动画
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setRefreshing(false);
            }
        });
    }

    @Override
    public void showMoreLoading() {
        // Each footer method does nothing until setAdapter has created the footer.
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
    }

    @Override
    public void showMoreError() {
        if (loadMoreView != null) {
            loadMoreView.showError();
        }
    }

    @Override
    public void showTheEnd() {
        if (loadMoreView != null) {
            loadMoreView.showTheEnd();
        }
    }

    @Override
    public void showMoreFrom() {
        if (loadMoreView != null) {
            // showNone puts the footer back into its idle state, meaning another page may be
            // requested.
            loadMoreView.showNone();
        }
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否是刷新
     */
    protected void loadData(boolean isRefresh) {
        // The request goes through before any footer exists (first load), when the footer can load
        // more, or when it shows the end. In any other footer state the request is skipped and
        // only the spinner is stopped, so a pull does not leave it running.
        if (loadMoreView == null || loadMoreView.canLoadMore() || loadMoreView.isTheEnd()) {
            // 操作接口进行下拉刷新.
            getPresenter().loadData(isRefresh);
        } else {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentView.setRefreshing(false);
                }
            });
        }
    }

    /**
     * 加载更多数据
     */
    protected void loadMoreData() {
        // Only requests a page once a footer exists and reports that more can be loaded.
        if (loadMoreView != null && loadMoreView.canLoadMore()) {
            getPresenter().loadMoreData();
        }
    }
}
