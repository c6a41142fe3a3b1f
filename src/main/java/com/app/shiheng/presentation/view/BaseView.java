/*
 * Root screen contract covering data initialisation, pull-to-refresh wiring and toolbar setup,
 * which every LoadDataView implementer must also provide.
 */
package com.app.shiheng.presentation.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

public interface BaseView {

    /**
     * Init data to UI
     */
    void initData();

    void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener);

    /**
     * Set toolbar config
     */
    void setToolbar(Toolbar toolbar);
}
