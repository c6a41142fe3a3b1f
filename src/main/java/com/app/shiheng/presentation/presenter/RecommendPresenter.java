/*
 * Loads one page of RecommendBuyBean items by pageIndex from the DataManager singleton. The list
 * goes to setContent, or any HttpException to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.home.RecommendBuyBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.RecommendView;

import java.util.List;

import rx.functions.Action1;

/**
 * 推荐列表
 */

public class RecommendPresenter extends AbsLoadDataPresenter<RecommendView> {

    public RecommendPresenter(RecommendView view) {
        super(view);
    }

    public void getrecommendList(int pageIndex) {
        // No page state is kept here, so each call is a fresh request and the view receives each
        // page on its own.
        subscribeObservableUnLoading(DataManager.getInstance().getrecommendList(pageIndex), new Action1<List<RecommendBuyBean>>() {
            @Override
            public void call(List<RecommendBuyBean> recommendBuyBeans) {
                view.setContent(recommendBuyBeans);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
