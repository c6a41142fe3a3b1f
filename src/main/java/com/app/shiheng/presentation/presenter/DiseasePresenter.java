/*
 * Searches diseases by key with paging and loads a hot list, passing results from DataManager to
 * DiseaseView and failures to view.setError. Search results go to showSearchDisease and the hot
 * list to showKindHot, so the view can keep them apart. Both guard against a null Observable and
 * subscribe with subscribeObservableUnLoading.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.Disease;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.DiseaseView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DiseasePresenter extends AbsLoadDataPresenter<DiseaseView> {

    public DiseasePresenter(DiseaseView view) {
        super(view);
    }

    /**
     * currentPage and pageSize are boxed Integers forwarded as given, so a null reaches
     * DataManager unchanged.
     */
    public void getSearchlist(String key, Integer currentPage, Integer pageSize) {
        Observable observable = DataManager.getInstance().getSearchList(key, currentPage, pageSize);
        if (observable != null)
            subscribeObservableUnLoading(observable, new Action1<List<Disease>>() {
                @Override
                public void call(List<Disease> list) {
                    view.showSearchDisease(list);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
    }

    public void getSearchHot() {
        Observable observable = DataManager.getInstance().getSearchHot();
        // As in getSearchlist, a null Observable means no request is watched and the view gets no
        // callback.
        if (observable != null)
            subscribeObservableUnLoading(observable, new Action1<List<Disease>>() {
                @Override
                public void call(List<Disease> list) {
                    view.showKindHot(list);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
    }

}
