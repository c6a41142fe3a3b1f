/*
 * Supports doctor qualification submission: getToken fetches an image-upload token for the view,
 * and uploadAuthInfo sends an identifier with two image lists to DataManager.uploadInfo. The
 * presenter keeps no token itself and does not link the two calls, so any ordering between them is
 * left to the caller. Both guard against a null Observable, and every failure goes to
 * view.setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.personalinfo.ImageBean;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.DoctorAuthView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DoctorAuthPresenter extends AbsLoadDataPresenter<DoctorAuthView> {

    public DoctorAuthPresenter(DoctorAuthView view) {
        super(view);
    }

    public void getToken() {
        Observable observable = DataManager.getInstance().getImageUploadToken();
        if (observable != null) {
            // Uses the same DataManager.getImageUploadToken as ArticlePresenter, but with
            // subscribeObservable instead of the UnLoading variant.
            subscribeObservable(observable, new Action1<TokenBean>() {
                @Override
                public void call(TokenBean tokenBean) {
                    view.showToken(tokenBean);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
        }
    }

    public void uploadAuthInfo(String identifer, List<ImageBean> qualifications, List<ImageBean> practice) {
        Observable observable = DataManager.getInstance().uploadInfo(identifer, qualifications, practice);
        if (observable != null) {
            // The emitted value is ignored; view.showResult only learns that the upload succeeded.
            subscribeObservable(observable, new Action1() {
                @Override
                public void call(Object o) {
                    view.showResult();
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
