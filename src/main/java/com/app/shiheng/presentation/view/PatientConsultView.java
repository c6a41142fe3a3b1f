/*
 * Consultation screen contract that receives a PatientConsult for content or finishing, an int
 * request code for deal status, and CommonResponse results for the two reception steps.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;

public interface PatientConsultView extends LoadDataView {
    void setContent(PatientConsult bean);

    void setFinish(PatientConsult bean);

    void setDealStatus(int requestCode);

    void setReceptionFinish(CommonResponse commonResponse);

    void setreceptPublicFinish(CommonResponse commonResponse);
}
