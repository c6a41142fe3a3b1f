/*
 * Screen contract receiving a list of RecommendBuyBean entries to display.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.home.RecommendBuyBean;

import java.util.List;

public interface RecommendView extends LoadDataView {
    void setContent(List<RecommendBuyBean> list);
}
