/*
 * A refreshable list fragment driven by a presenter. onCreate creates the presenter and attaches
 * this view. onViewCreated binds the layout, wires pull-to-refresh and a load-more scroll
 * listener, and resets the footer and animation. The first onStart calls the presenter's start and
 * then the first load; later view recreations reload from onViewCreated. The presenter reports
 * back through the view methods below, and its setAdapter call creates the load-more footer. That
 * footer's state decides whether loadData and loadMoreData pass requests on. onDestroy destroys
 * the presenter.
 */
package com.app.shiheng.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.shiheng.R;
import com.app.shiheng.ui.anim.InContentAnim;
import com.app.shiheng.ui.helper.OnLoadMoreScrollListener;
import com.app.shiheng.ui.widget.LoadErrorView;
import com.app.shiheng.ui.widget.LoadMoreView;
import com.app.shiheng.utils.DensityUtil;
import com.app.shiheng.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The fragment form of BaseListActivity: a refreshable list with an error view and a load-more
 * footer, driven by a BaseListContract presenter.
 */
public abstract class BaseListFragment<P extends BaseListContract.Presenter> extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseListContract.View {

    protected SwipeRefreshLayout contentView;
    protected RecyclerView recyclerView;
    protected LoadErrorView loadErrorView;
    protected LoadMoreView loadMoreView;
    protected InContentAnim inContentAnim;
    /**
     * Cleared in the first onStart; after that, each newly created view triggers its own reload in
     * onViewCreated.
     */
    private boolean isFirstStart = true;
    private P mPresenter;

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, so the presenter survives view recreation until
        // onDestroy.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a_activity_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = (SwipeRefreshLayout) view.findViewById(R.id.content_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        loadErrorView = (LoadErrorView) view.findViewById(R.id.load_error_view);
        contentView.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        contentView.setOnRefreshListener(this);
        // The scroll listener decides when the end is near; loadMoreData then checks the footer
        // state before asking the presenter.
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                loadMoreData();
            }
        });
        setRecyclerView(recyclerView);
        // Reset because a recreated view needs a new footer and a new animation bound to the new
        // views. setAdapter builds the footer, and showContent builds the animation lazily.
        loadMoreView = null;
        inContentAnim = null;
        // The first load has already happened, so a recreated view reloads as a full, non-refresh
        // load. With the footer just set to null, loadData always passes its check here.
        if (!isFirstStart) {
            loadData(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first load is placed after the presenter's start, which is why it runs here and not
        // in onViewCreated.
        if (isFirstStart) {
            getPresenter().start();
            loadData(false);
            isFirstStart = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public Context provideContext() {
        return getContext();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // A refresh keeps the list visible and shows the spinner. A full load hides the list and
        // shows the error view's loading state instead.
        if (isRefresh) {
            setRefreshing(true);
        } else {
            contentView.setVisibility(View.GONE);
            loadErrorView.showLoading();
        }
    }

    @Override
    public void showError(String errorMsg, boolean isRefresh) {
        // A failed refresh shows a toast and keeps the current content; a failed full load shows
        // the error view.
        if (isRefresh) {
            ToastUtil.showToast(errorMsg);
            setRefreshing(false);
        } else {
            loadErrorView.showError();
        }
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // A new 64dp footer is made each time an adapter is set, and its retry action calls
        // loadMoreData. Its state is what loadData and loadMoreData check.
        loadMoreView = new LoadMoreView(getContext());
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getContext(), 64)));
        loadMoreView.setOnLoadMoreRetryListener(new LoadMoreView.OnLoadMoreRetryListener() {
            @Override
            public void onLoadMoreRetry(View errorView) {
                loadMoreData();
            }
        });
        adapter.addFooterView(loadMoreView);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void showContent(boolean isRefresh) {
        // Only full loads animate from the error view to the content; the animation object is
        // created once per view.
        if (!isRefresh) {
            if (inContentAnim == null) {
                inContentAnim = new InContentAnim(contentView, loadErrorView);
            }
            inContentAnim.start();
        }
        setRefreshing(false);
    }

    @Override
    public void showMoreLoading() {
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
        // Puts the footer in its none state.
        if (loadMoreView != null) {
            loadMoreView.showNone();
        }
    }

    protected void loadData(boolean isRefresh) {
        // Loads when there is no footer yet, when the footer allows more, or when the end has been
        // reached, since a refresh starts from the top again. In any other footer state the
        // refresh is dropped and its spinner stopped.
        if (loadMoreView == null || loadMoreView.canLoadMore() || loadMoreView.isTheEnd()) {
            getPresenter().loadData(isRefresh);
        } else {
            setRefreshing(false);
        }
    }

    protected void loadMoreData() {
        // Asks for more only when a footer exists and reports that it can load more.
        if (loadMoreView != null && loadMoreView.canLoadMore()) {
            getPresenter().loadMoreData();
        }
    }

    private void setRefreshing(final boolean refreshing) {
        // Posted to the view's queue, so setRefreshing runs on the main thread after the current
        // message, whatever thread or moment the presenter calls from.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setRefreshing(refreshing);
            }
        });
    }
}
