/*
 * Screen contract receiving one DrugDetailBean besides the shared loading callbacks.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.me.DrugDetailBean;

public interface DrugDetailView extends LoadDataView {
    void setContent(DrugDetailBean bean);
}
