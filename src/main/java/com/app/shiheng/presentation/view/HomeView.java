/*
 * Home screen contract that receives banner items, a PatientResponseBean, an EmergencyDoctor
 * detail, EmergencyConStat count data, and a pair of int request and result codes through
 * chargeback.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.home.BannerBean;
import com.app.shiheng.data.model.message.EmergencyConStat;
import com.app.shiheng.data.model.message.EmergencyDoctor;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;

import java.util.List;

public interface HomeView extends LoadDataView {
    void setBannerContent(List<BannerBean> list);

    void setPatientList(PatientResponseBean beanList);

    void showEMessageDetail(EmergencyDoctor bean);

    void showEMessageDetailCount(EmergencyConStat bean);

    void chargeback(int requestCode, int resultCode);
}
