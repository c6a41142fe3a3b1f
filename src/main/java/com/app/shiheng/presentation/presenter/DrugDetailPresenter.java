/*
 * Loads one drug's details by id from DataManager and passes the DrugDetailBean to
 * view.setContent, or an HttpException to view.setError, using subscribeObservable.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.me.DrugDetailBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.DrugDetailView;

import rx.Observable;
import rx.functions.Action1;

public class DrugDetailPresenter extends AbsLoadDataPresenter<DrugDetailView> {

    public DrugDetailPresenter(DrugDetailView view) {
        super(view);
    }

    public void getDrugDetail(long id) {
        Observable observable = DataManager.getInstance().getDrugDetail(id);
        // The raw Observable leaves DrugDetailBean unchecked at compile time, so it must match the
        // type getDrugDetail emits.
        subscribeObservable(observable, new Action1<DrugDetailBean>() {
            @Override
            public void call(DrugDetailBean drugDetailBean) {
                view.setContent(drugDetailBean);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
