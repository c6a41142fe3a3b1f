/*
 * Fetches news for a NewsView from the DataManager singleton: a list of NewsBean items by cursor
 * and a separate banner list. Each result goes to its own view setter. Failures from both requests
 * go to setError, so the view cannot tell from that callback alone which request failed.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.home.NewsBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.NewsView;

import java.util.List;

import rx.functions.Action1;

/**
 * 资讯
 */

public class NewsPresenter extends AbsLoadDataPresenter<NewsView> {

    public NewsPresenter(NewsView view) {
        super(view);
    }

    /**
     * 获取资讯列表
     *
     * @param cursor 消息游标
     */
    public void getNews(int cursor) {
        subscribeObservable(DataManager.getInstance().getNews(cursor), new Action1<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> newsBeans) {
                view.setContent(newsBeans);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 获取banner数据
     */
    public void getNewsBanner() {
        // The banner request goes through subscribeObservableUnLoading, while getNews uses
        // subscribeObservable. The banner list arrives in setNewsBanner, not setContent.
        subscribeObservableUnLoading(DataManager.getInstance().getNewsBanner(), new Action1<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> newsBanner) {
                view.setNewsBanner(newsBanner);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
