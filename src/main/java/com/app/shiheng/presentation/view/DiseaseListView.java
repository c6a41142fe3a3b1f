/*
 * Screen contract receiving a list of DieaseListBean items to display.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.home.DieaseListBean;

import java.util.List;

public interface DiseaseListView extends LoadDataView {
    void showDiseaseContent(List<DieaseListBean> beanList);
}
