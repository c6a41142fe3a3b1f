/*
 * Loads the electronic record list and re-sends a request for one record. Each method gets an
 * Observable from the DataManager singleton and passes it, with a success action and an error
 * action, to the inherited subscribeObservable. A result reaches the view as a list or as a retry
 * signal, and any HttpException goes to view.setError. When DataManager returns a null Observable,
 * nothing is subscribed and the view gets neither a result nor an error.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.electronicrecord.ElectronicItemBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.ElectronicListView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ElectronicListPresenter extends AbsLoadDataPresenter<ElectronicListView> {


    public ElectronicListPresenter(ElectronicListView view) {
        super(view);
    }


    public void getSearchlist(){
        Observable<List<ElectronicItemBean>> search = DataManager.getInstance().getElectronicList();

        if (search!=null){
            subscribeObservable(search, new Action1<List<ElectronicItemBean>>() {
                @Override
                public void call(List<ElectronicItemBean> s) {
                    view.setResultList(s);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);

                }
            });

        }

    }

    /**
     * The id goes to DataManager unchanged. The emitted value is never read: its arrival alone
     * triggers view.showRetryResult.
     */
    public void sendRequest(String id){

        Observable<?> sendRequest = DataManager.getInstance().getSendRequest(id);

        if (sendRequest!=null){
            subscribeObservable(sendRequest, new Action1<Object>() {
                @Override
                public void call(Object o) {
                    view.showRetryResult();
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
