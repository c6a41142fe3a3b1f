/*
 * Sends permission changes to DataManager on an io thread and hands the returned bean to the
 * attached view on the main thread.
 */
package com.app.shiheng.presentation.consultation;

import com.app.shiheng.base.BaseRxPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.patientconsultation.PublicPermissionBean;
import com.app.shiheng.rx.ProgressSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublicPresenter extends BaseRxPresenter<PublicContract.View> implements
        PublicContract.Presenter {
    @Override
    public void start() {
        super.start();
    }

    @Override
    public void publicPermission(int type, int value) {
        // ProgressSubscriber is built with the view's context, so a view must be attached when
        // publicPermission is called; errors get only its default handling.
        DataManager.getInstance().publicPermission(type,value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<PublicPermissionBean>(getView().provideContext()) {
                    @Override
                    public void onNext(PublicPermissionBean bean) {
                        if(isViewAttached()){
                            getView().setPermission(bean);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
