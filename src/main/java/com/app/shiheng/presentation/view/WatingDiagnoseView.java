/*
 * Screen contract receiving the ConsultationBean list through setContentList.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.patientconsultation.ConsultationBean;

import java.util.List;

public interface WatingDiagnoseView extends LoadDataView {
    void setContentList(List<ConsultationBean> ds);
}
