/*
 * Screen contract receiving a list of NotificationBean entries to display.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.NotificationBean;

import java.util.List;

public interface NotificationsView extends LoadDataView {
    void setContent(List<NotificationBean> list);
}
