/*
 * Screen contract receiving the SplashUrlBean list used for splash images.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.SplashUrlBean;

import java.util.List;

public interface MainView extends LoadDataView {
    void setSplashImage(List<SplashUrlBean> urlBeen);
}
