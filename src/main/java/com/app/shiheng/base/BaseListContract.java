package com.app.shiheng.base;

import com.app.shiheng.mvp.MvpBaseView;
import com.app.shiheng.mvp.MvpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @描述 列表页的契约类
 */
public interface BaseListContract {

    /**
     * 列表页视图接口
     */
    interface View extends MvpBaseView {
        /**
         * 请求数据开始加载数据
         *
         * @param isRefresh 是否是刷新
         */
        void showLoading(boolean isRefresh);

        /**
         * 请求数据发生错误时调用
         *
         * @param errorMsg  错误信息
         * @param isRefresh 是否是刷新
         */
        void showError(String errorMsg, boolean isRefresh);

        /**
         * 设置适配器
         *
         * @param adapter 需要设置的适配器
         */
        void setAdapter(BaseQuickAdapter adapter);

        /**
         * 显示内容列表
         *
         * @param isRefresh 当前是否是刷新
         */
        void showContent(boolean isRefresh);

        /**
         * 显示正在加载更多视图
         */
        void showMoreLoading();

        /**
         * 显示加载更多错误视图
         */
        void showMoreError();

        /**
         * 显示已经到底视图
         */
        void showTheEnd();

        /**
         * 能够继续显示更多刷新
         */
        void showMoreFrom();
    }

    /**
     * 列表页presenter接口
     */
    interface Presenter<V extends View> extends MvpPresenter<V> {
        /**
         * 更新数据
         */
        void updateData(long lastUpdateTime);

        /**
         * 加载数据
         *
         * @param isRefresh 是否是刷新
         */
        void loadData(boolean isRefresh);

        /**
         * 加载更多数据
         */
        void loadMoreData();
    }
}
