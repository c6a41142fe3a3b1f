/*
 * Screen contract receiving a list of ElectronicItemBean items and a retry-result signal that
 * carries no data.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.electronicrecord.ElectronicItemBean;

import java.util.List;

public interface ElectronicListView extends LoadDataView {
    void setResultList(List<ElectronicItemBean> list);

    void showRetryResult();
}
