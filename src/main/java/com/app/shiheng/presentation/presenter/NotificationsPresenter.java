/*
 * Requests one page of NotificationBean records from the DataManager singleton. The list goes to
 * the view's setContent, or the HttpException goes to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.NotificationBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.NotificationsView;

import java.util.List;

import rx.functions.Action1;

/**
 * 通知
 */

public class NotificationsPresenter extends AbsLoadDataPresenter<NotificationsView> {

    public NotificationsPresenter(NotificationsView view) {
        super(view);
    }

    public void getNotificationsList(int pageIndex) {
        // pageIndex goes to DataManager unchanged, and this presenter keeps no page state. Each
        // call is a separate request, and the view decides what to do with each page it receives.
        subscribeObservableUnLoading(DataManager.getInstance().getNotificationsList(pageIndex), new Action1<List<NotificationBean>>() {
            @Override
            public void call(List<NotificationBean> notificationBeans) {
                view.setContent(notificationBeans);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
