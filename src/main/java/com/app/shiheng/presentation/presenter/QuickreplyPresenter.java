/*
 * Manages the quick-reply list: adding an entry, fetching all entries, deleting one by id, and
 * saving a new order. Each call goes to the DataManager singleton. Add, list and delete report
 * back through matching view methods, while sort reports only failures. Every error arrives at the
 * view's setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.message.QuickReplyBean;
import com.app.shiheng.data.model.message.QuickSortBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.QuickReplyView;

import java.util.List;

import rx.functions.Action1;

/**
 * 快捷回复
 */

public class QuickreplyPresenter extends AbsLoadDataPresenter<QuickReplyView> {

    public QuickreplyPresenter(QuickReplyView view) {
        super(view);
    }

    /**
     * The QuickReplyBean is passed through as the caller built it. The view's quickReplyAdd
     * receives the CommonResponse, and the list is not reloaded here.
     */
    public void quickReplyAdd(QuickReplyBean quickReplyBean) {
        subscribeObservable(DataManager.getInstance().quickReplyAdd(quickReplyBean), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.quickReplyAdd(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * Takes no paging arguments and delivers the whole list to quickReplyList in one callback.
     */
    public void quickReplyList() {
        subscribeObservable(DataManager.getInstance().quickReplyList(), new Action1<List<QuickReplyBean>>() {
            @Override
            public void call(List<QuickReplyBean> quickReplyBeans) {
                view.quickReplyList(quickReplyBeans);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * Deletes by numeric id and forwards the CommonResponse to quickReplyDelete without inspecting
     * it.
     */
    public void quickReplyDelete(long id) {
        subscribeObservable(DataManager.getInstance().quickReplyDelete(id), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.quickReplyDelete(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * Uses subscribeObservableUnLoading, unlike the other three methods, and sends the
     * QuickSortBean list as given.
     */
    public void quickReplySort(List<QuickSortBean> sortBeans) {
        // The success callback is empty, so the view is not told that the new order was saved;
        // a failure is reported through setError.
        subscribeObservableUnLoading(DataManager.getInstance().quickReplySort(sortBeans), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {

            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
