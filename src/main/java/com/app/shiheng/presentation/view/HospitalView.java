/*
 * Screen contract receiving the HospitalBean list returned by a hospital search.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.personalinfo.HospitalBean;

import java.util.List;

public interface HospitalView extends LoadDataView {
    void showSearchHospital(List<HospitalBean> list);
}
