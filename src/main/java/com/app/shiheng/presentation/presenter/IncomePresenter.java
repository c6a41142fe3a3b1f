/*
 * Fetches the income entries of one type and hands the list to view.setContent, or any
 * HttpException to view.setError, through the inherited subscribeObservableUnLoading. The int type
 * is forwarded unchanged, and the list is not checked or filtered here.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.wallet.IncomeBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.IncomeView;

import java.util.List;

import rx.functions.Action1;

public class IncomePresenter extends AbsLoadDataPresenter<IncomeView>{
    public IncomePresenter(IncomeView view) {
        super(view);
    }


    public void getIncomeDetail(int type){
        subscribeObservableUnLoading(DataManager.getInstance().getIncomeDetail(type), new Action1<List<IncomeBean>>() {
            @Override
            public void call(List<IncomeBean> s) {
                view.setContent(s);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

}
