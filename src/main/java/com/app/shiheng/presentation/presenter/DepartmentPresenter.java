/*
 * Fetches a page of departments under a parent id from DataManager and shows them through
 * DepartmentView, with HttpException failures sent to view.setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.personalinfo.DeparmentBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.DepartmentView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DepartmentPresenter extends AbsLoadDataPresenter<DepartmentView> {

    public DepartmentPresenter(DepartmentView view) {
        super(view);
    }

    /**
     * pid, page and pageSize go to DataManager.getDepartmentList in that order; if it returns
     * null, nothing is subscribed and the view receives no callback.
     */
    public void getSearchlist(int pid,int page,int pageSize) {
        Observable observable = DataManager.getInstance().getDepartmentList(pid,page,pageSize);
        if (observable != null)
            subscribeObservable(observable, new Action1<List<DeparmentBean>>() {
                @Override
                public void call(List<DeparmentBean> list) {
                    view.showSearchDepartment(list);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
    }
}
