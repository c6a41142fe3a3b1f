/*
 * Searches drugs by key with paging, checks whether a drug may be used and loads a history list,
 * each via DataManager and subscribeObservableUnLoading. Search and history results both arrive as
 * List<Drugs> but go to separate view methods, showSearchDrugs and showHistoryDrugs. The usability
 * check hands a CommentBean to view.isCanUse. Each method skips subscription when DataManager
 * returns null, and all failures go to view.setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.Drugs;
import com.app.shiheng.data.model.me.CommentBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.DrugsView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DrugsPresenter extends AbsLoadDataPresenter<DrugsView> {

    public DrugsPresenter(DrugsView view) {
        super(view);
    }

    /**
     * Unlike DiseasePresenter.getSearchlist, the paging values here are primitive ints, so they
     * cannot be null.
     */
    public void getSearchlist(String key, int currentPage, int pageSize) {
        Observable observable = DataManager.getInstance().getDrugList(key, currentPage, pageSize);
        if (observable != null)
            subscribeObservableUnLoading(observable, new Action1<List<Drugs>>() {
                @Override
                public void call(List<Drugs> list) {
                    view.showSearchDrugs(list);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
    }

    public void isCanUse(int id) {
        Observable observable = DataManager.getInstance().isCanUse(id);
        if (observable != null)
            subscribeObservableUnLoading(observable, new Action1<CommentBean>() {
                @Override
                public void call(CommentBean statu) {
                    view.isCanUse(statu);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
    }

    /**
     * Only pagesize is forwarded; there is no page argument.
     */
    public void historyDrugs(int pagesize) {
        Observable observable = DataManager.getInstance().historyDrugs(pagesize);
        if (observable != null)
            subscribeObservableUnLoading(observable, new Action1<List<Drugs>>() {
                @Override
                public void call(List<Drugs> list) {
                    view.showHistoryDrugs(list);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
    }
}
