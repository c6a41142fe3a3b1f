/*
 * Loads one page of withdrawal records and gives the list to the WithdrawRecordView, or gives any
 * failure to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.wallet.WithdrawRecordBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.WithdrawRecordView;

import java.util.List;

import rx.functions.Action1;

public class WithdrawRecordPresenter extends AbsLoadDataPresenter<WithdrawRecordView> {

    public WithdrawRecordPresenter(WithdrawRecordView view) {
        super(view);
    }

    /**
     * pageIndex is forwarded unchanged, and no paging state is kept. Each call hands the view just
     * that page's list, so the view decides whether to append it or replace what it shows.
     */
    public void getWithdrawRecord (int pageIndex){
        subscribeObservableUnLoading(DataManager.getInstance().getWithdrawRecord(pageIndex),
                new Action1<List<WithdrawRecordBean>>() {
                    @Override
                    public void call(List<WithdrawRecordBean> withdrawRecordBeans) {
                        view.setContent(withdrawRecordBeans);
                    }
                }, new Action1<HttpException>() {
                    @Override
                    public void call(HttpException e) {
                        view.setError(e);
                    }
                });
    }

}
