/*
 * Loads grouped cosmeceutical products and creates a named drug group, both through DataManager
 * with subscribeObservable. Results go to CosmeceuticalView and HttpException failures to
 * view.setError. cosmeceuticalList passes DataManager.cosmeceuticalNewList straight into the
 * subscribe call rather than holding it in a local. The two methods share no state beyond the
 * view.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.data.model.home.CosmeceuticalGroupBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.CosmeceuticalView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CosmeceuticalPresenter extends AbsLoadDataPresenter<CosmeceuticalView> {


    public CosmeceuticalPresenter(CosmeceuticalView view) {
        super(view);
    }

    public void cosmeceuticalList() {
        // The list arrives as groups of CosmeceuticalGroupBean and is handed to setContent without
        // filtering or sorting.
        subscribeObservable(DataManager.getInstance().cosmeceuticalNewList(), new Action1<List<CosmeceuticalGroupBean>>() {
            @Override
            public void call(List<CosmeceuticalGroupBean> cosmeceuticalGroupBeen) {
                view.setContent(cosmeceuticalGroupBeen);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * collectionId, name, drugList, diseaseName and advice are forwarded in this order to
     * DataManager.createDrugGroup. The response goes to view.createGroup.
     */
    public void createDrugGroup(long collectionId,String name,List<CosmeceuticalDrugBean> drugList,String diseaseName,String advice) {
        Observable observable = DataManager.getInstance().createDrugGroup(collectionId,name, drugList,diseaseName,advice);
        // Judging success from the CommonResponse fields is left to the view; only errors
        // delivered as HttpException are routed to setError.
        subscribeObservable(observable, new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.createGroup(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
