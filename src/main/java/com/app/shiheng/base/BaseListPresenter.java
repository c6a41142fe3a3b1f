/*
 * Drives offset-based paging for a list view. loadData always asks the subclass's doLoadData for
 * the first page at offset 0. On success it either replaces the data of the existing adapter
 * (refresh) or builds a new adapter with createAdapter and hands it to the view. loadMoreData asks
 * doLoadMoreData for the page that starts at mOffset and appends the result. After each success,
 * mHasMore records whether a full page arrived, and mOffset becomes the adapter's item count;
 * these two values set the next page request and the footer state. A null Observable from either
 * hook cancels the request before the view changes.
 */
package com.app.shiheng.base;

import com.app.shiheng.AppException;
import com.app.shiheng.rx.SimpleSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Observable;

/**
 * @描述 列表页Presenter的基类
 */
public abstract class BaseListPresenter<V extends BaseListContract.View,M> extends BaseRxPresenter<V>
        implements BaseListContract.Presenter<V> {

    /**
     * Page size used to detect the end: a page of exactly this many items means more may follow.
     */
    protected int mPageSize;            // 当前每页加载最多数量
    /**
     * Equals the adapter's item count after the last success; with pages of 20 it is 20 after the
     * first load and 40 after one more page.
     */
    protected int mOffset;              // 当前下标偏移量
    protected BaseQuickAdapter mAdapter;     // 当前列表适配器
    /**
     * False until the first success, so a load-more call before then shows the end without sending
     * a request.
     */
    protected boolean mHasMore;              // 当前是否还更多数据

    public BaseListPresenter(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * 加载数据
     *
     * @param isRefresh 当前是否是刷新
     */
    @Override
    public void loadData(final boolean isRefresh) {
        // 请求的偏移量为0
        int offset = 0;

        // Every load or refresh requests the first page; mOffset keeps its value until the
        // request succeeds.
        Observable<List<M>> dataListObservable = doLoadData(isRefresh, mPageSize, offset);
        // A null result means the subclass declined the load, so no loading state is shown.
        if (dataListObservable == null) {
            return;
        }
        // 显示正在加载动画
        if (isViewAttached()) {
            // Every view call is guarded because the view may have been detached while the request
            // was running.
            getView().showLoading(isRefresh);
        }
        // 发起请求进行刷新数据
        addSubscription2Destroy(dataListObservable.subscribe(new SimpleSubscriber<List<M>>() {
            @Override
            public void onNext(List<M> dataList) {
                onLoadDataSucceed(isRefresh, dataList);
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's handling runs first; the view is then told through
                // onLoadDataError.
                super.onError(e);
                onLoadDataError(isRefresh, e);
            }
        }));
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMoreData() {
        Observable<List<M>> dataListObservable = doLoadMoreData(mPageSize, mOffset);
        if (dataListObservable == null) {
            return;
        }
        if (isViewAttached()) {
            // 当前没有更多资源，则显示已经到底了画面
            if (!mHasMore) {
                getView().showTheEnd();
                return;
            }
            // 显示正在加载更多数据视图
            getView().showMoreLoading();
        }
        // 发起请求进行刷新数据
        addSubscription2Destroy(dataListObservable.subscribe(new SimpleSubscriber<List<M>>() {
            @Override
            public void onNext(List<M> dataList) {
                onLoadMoreDataSucceed(dataList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadMoreDataError(e);
            }
        }));
    }

    /**
     * 加载数据出错
     *
     * @param isRefresh 是否是刷新
     */
    protected void onLoadDataError(boolean isRefresh, Throwable e) {
        if (isViewAttached()) {
            getView().showError(AppException.getExceptionMessage(e), isRefresh);
        }
    }

    /**
     * 数据加载成功
     *
     * @param isRefresh 是否是刷新
     * @param dataList  刷新的数据
     */
    protected void onLoadDataSucceed(boolean isRefresh, List<M> dataList) {
        if (isViewAttached()) {
            // A refresh with an existing adapter keeps that adapter and swaps its data. A first
            // load, or a reload after an error, builds a fresh adapter and a fresh footer through
            // setAdapter.
            if (isRefresh && mAdapter != null) {
                // 刷新数据
                mAdapter.setNewData(dataList);
                getView().showContent(true);
            } else {
                // 创建适配器并设置数据
                mAdapter = createAdapter(dataList);
                getView().setAdapter(mAdapter);
                getView().showContent(isRefresh);
            }
            // With mPageSize 20, a page of 20 items sets true and the footer goes idle; 7 items
            // sets false and shows the end. Any size other than exactly 20 counts as the end.
            mHasMore = (dataList.size() == mPageSize);

            // 当前是否有更多数据，如果有则显示正常视图
            if (mHasMore) {
                getView().showMoreFrom();
            } else {
                getView().showTheEnd();
            }
            // Taken from the adapter rather than from dataList, so after a refresh it resets to
            // the new list length, for example 20, and the next page starts there.
            mOffset = mAdapter.getData().size();
        }
    }

    /**
     * 当加载更多数据发生错误时调用
     * @param e         异常
     */
    protected void onLoadMoreDataError(Throwable e) {
        if (isViewAttached()) {
            // A load-more failure keeps the list, puts the footer into its error state and shows a
            // toast; the footer's retry calls loadMoreData again.
            getView().showMoreError();
            getView().showToast(AppException.getExceptionMessage(e));
        }
    }

    /**
     * 当加载更多数据成功时会被调用
     * @param dataList              请求到的数据
     */
    protected void onLoadMoreDataSucceed(List<M> dataList) {
        if (isViewAttached()) {
            // Relies on mAdapter having been set by an earlier onLoadDataSucceed.
            mAdapter.addData(dataList);

            // 如果得到的数据集合，如果是小于每页大小则表示已经没有更多数据.
            mHasMore = (dataList.size() == mPageSize);
            // 显示正常视图
            if (mHasMore) {
                getView().showMoreFrom();
            } else {
                getView().showTheEnd();
            }
            // For example, 40 items plus a page of 5 gives 45, and mHasMore becomes false because
            // 5 is less than 20.
            mOffset = mAdapter.getData().size();
        }
    }

    /**
     * 创建当前列表适配器
     */
    protected abstract BaseQuickAdapter createAdapter(List<M> dataList);

    /**
     * 请求加载数据，由子类调用接口进行获取
     * @param isRefresh 是否是刷新
     * @param pageSize  当前请求页大小
     * @param offset    当前请求数据列表的偏移量
     * @return          返回发起的请求，为null表示不发起请求
     */
    protected abstract Observable<List<M>> doLoadData(boolean isRefresh, int pageSize, int offset);

    /**
     * 请求加载更多数据，由子类调用接口进行获取
     * @param pageSize  当前请求页大小
     * @param offset    当前请求数据列表的偏移量
     * @return          返回发起的请求，为null表示不发起请求
     */
    protected abstract Observable<List<M>> doLoadMoreData(int pageSize, int offset);
}
