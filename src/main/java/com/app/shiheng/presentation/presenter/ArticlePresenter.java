/*
 * Sends article posts and image-upload-token requests to DataManager and relays each outcome to
 * the ArticleView. A success payload goes to the view method matching the request, and any
 * HttpException goes to view.setError. Both requests subscribe through
 * subscribeObservableUnLoading from the base presenter. The view is read from the field set once
 * by the constructor.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.ArticleView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ArticlePresenter extends AbsLoadDataPresenter<ArticleView> {

    public ArticlePresenter(ArticleView view) {
        super(view);
    }

    /**
     * images is forwarded to DataManager unchanged, and the response reaches view.createArticle as
     * is.
     */
    public void createArticle(String title, String content, String topicId, String circleId, List<String> images) {
        Observable observable = DataManager.getInstance().createArticle(title,content,topicId,circleId,images);
        // The raw Observable leaves the CommonResponse type in this callback unchecked by the
        // compiler, so it must match what DataManager.createArticle emits; a mismatch would only
        // show at run time.
        subscribeObservableUnLoading(observable, new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.createArticle(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    public void getImageUploadToken() {
        Observable observable = DataManager.getInstance().getImageUploadToken();
        // Unlike createArticle, this guards against a null Observable: when DataManager returns
        // null, no subscription is made and the view gets neither showImageToken nor setError.
        if (observable != null) {
            subscribeObservableUnLoading(observable, new Action1<TokenBean>() {
                @Override
                public void call(TokenBean tokenBean) {
                    view.showImageToken(tokenBean);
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
