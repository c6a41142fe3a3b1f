package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.HttpResp;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.WebVIewView;
import com.talriren.log.Logger;

import rx.functions.Action1;

public class WebViewPresenter extends AbsLoadDataPresenter<WebVIewView> {
    public WebViewPresenter(WebVIewView view) {
        super(view);
    }

    /**
     * Posts a comment on articleId; userId and userPhone go to the server unchanged. On
     * success the whole HttpResp reaches the view, and failures are logged before the view gets
     * them.
     */
    public void submitComment(String articleId, String userId, String userPhone, String content) {
        subscribeObservable(DataManager.getInstance().submitComment(articleId, userId, userPhone, content)
                , new Action1<HttpResp>() {
                    @Override
                    public void call(HttpResp httpResp) {
                        view.commentSuccess(httpResp);
                    }
                }, new Action1<HttpException>() {
                    @Override
                    public void call(HttpException e) {
                        Logger.e(e);
                        view.setError(e);
                    }
                });
    }
}
