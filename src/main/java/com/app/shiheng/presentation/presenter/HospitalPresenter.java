/*
 * Searches hospitals by keyword one page at a time. key, page and pageSize go to DataManager
 * unchanged. The returned list is passed to view.showSearchHospital, and any HttpException to
 * view.setError. When DataManager returns no Observable, the search is skipped and the view hears
 * nothing.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.personalinfo.HospitalBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.HospitalView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HospitalPresenter extends AbsLoadDataPresenter<HospitalView> {
    public HospitalPresenter(HospitalView view) {
        super(view);
    }





    public void getSearchlist(String key,int page,int pageSize){
        Observable<List<HospitalBean>> search = DataManager.getInstance().getHospitalList(key,page,pageSize);

        if (search!=null){
            subscribeObservableUnLoading(search, new Action1<List<HospitalBean>>() {
                @Override
                public void call(List<HospitalBean> s) {
                    view.showSearchHospital(s);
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
