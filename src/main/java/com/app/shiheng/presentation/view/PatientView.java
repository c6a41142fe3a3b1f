/*
 * Screen contract receiving ConsultationBean lists, a reception CommonResponse and a
 * PatientChooseCondition to load.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PatientChooseCondition;

import java.util.List;

public interface PatientView extends LoadDataView {
    void setContent(List<ConsultationBean> list);

    void setReceptionFinish(CommonResponse commonResponse);

    void loadCondition(PatientChooseCondition condition);

    /**
     * This is the same method as BaseView.initData, so implementers provide it once.
     */
    void initData();
}
