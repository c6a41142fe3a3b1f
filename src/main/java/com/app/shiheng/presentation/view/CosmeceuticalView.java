/*
 * Screen contract receiving a list of CosmeceuticalGroupBean items and the CommonResponse from
 * creating a group.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.home.CosmeceuticalGroupBean;

import java.util.List;

public interface CosmeceuticalView extends LoadDataView {
    void setContent(List<CosmeceuticalGroupBean> list);

    void createGroup(CommonResponse commonResponse);
}
