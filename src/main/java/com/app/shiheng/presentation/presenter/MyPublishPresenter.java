/*
 * Loads two paged lists for one view, articles through getArticleList and reply comments through
 * getrepleyList, both fetched from the DataManager singleton. Each list goes to its own view
 * method, articleList or repleyList. Any HttpException from either request goes to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.MyCommentBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.MyPublicView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 我的发布、回复
 */

public class MyPublishPresenter extends AbsLoadDataPresenter<MyPublicView> {

    public MyPublishPresenter(MyPublicView view) {
        super(view);
    }

    /**
     * The page number goes to DataManager unchanged, and the list is handed to articleList exactly
     * as delivered.
     */
    public void getArticleList(int page) {
        subscribeObservableUnLoading(DataManager.getInstance().getArticleList(page), new Action1<List<FriendCircleBean>>() {
            @Override
            public void call(List<FriendCircleBean> articleBeans) {
                view.articleList(articleBeans);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * Unlike getArticleList, this checks the Observable first. If DataManager returns null,
     * nothing is subscribed and the view gets neither a list nor an error.
     */
    public void getrepleyList(int page) {
        Observable<List<MyCommentBean>> observable = DataManager.getInstance().getrepleyList(page);
        if (observable != null) {
            subscribeObservableUnLoading(observable, new Action1<List<MyCommentBean>>() {
                @Override
                public void call(List<MyCommentBean> myCommentBeans) {
                    view.repleyList(myCommentBeans);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
        }
    }

}
