/*
 * Screen contract receiving a list of IncomeBean entries to show.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.wallet.IncomeBean;

import java.util.List;

public interface IncomeView extends LoadDataView {
    void setContent(List<IncomeBean> list);
}
