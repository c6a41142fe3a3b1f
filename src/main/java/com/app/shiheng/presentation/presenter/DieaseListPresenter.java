/*
 * Loads diseases for a pid through one of two DataManager calls, getDieaseList or diseaseListNew,
 * and shows either result through the same view.showDiseaseContent. Both use
 * subscribeObservableUnLoading and send HttpException failures to view.setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.home.DieaseListBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.DiseaseListView;

import java.util.List;

import rx.functions.Action1;

public class DieaseListPresenter extends AbsLoadDataPresenter<DiseaseListView> {

    public DieaseListPresenter(DiseaseListView view) {
        super(view);
    }

    /**
     * pid is forwarded as is; the list reaches showDiseaseContent without filtering.
     */
    public void getDieaseList(int pid) {
        subscribeObservableUnLoading(DataManager.getInstance().getDieaseList(pid),
                new Action1<List<DieaseListBean>>() {
                    @Override
                    public void call(List<DieaseListBean> list) {
                        view.showDiseaseContent(list);
                    }
                }, new Action1<HttpException>() {
                    @Override
                    public void call(HttpException e) {
                        view.setError(e);
                    }
                });
    }

    /**
     * Differs from getDieaseList only in the DataManager call, so the view cannot tell the two
     * sources apart from the callback.
     */
    public void getDieaseListNew(int pid) {
        subscribeObservableUnLoading(DataManager.getInstance().diseaseListNew(pid),
                new Action1<List<DieaseListBean>>() {
                    @Override
                    public void call(List<DieaseListBean> list) {
                        view.showDiseaseContent(list);
                    }
                }, new Action1<HttpException>() {
                    @Override
                    public void call(HttpException e) {
                        view.setError(e);
                    }
                });
    }
}
