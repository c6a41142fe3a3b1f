/*
 * Login screen contract with callbacks for a verification code, the LoginResponse, a doctor check,
 * a DoctorDetail passed to saveDoctorDetail, and emergency-doctor detail.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.message.EmergencyDoctor;

public interface LoginView extends LoadDataView {
    void showVerifyCode();

    void showLoginResult(LoginResponse loginResponse);

    void showCheckDoctor();

    void saveDoctorDetail(DoctorDetail doctorDetail);

    void showEMessageDetail(EmergencyDoctor bean);
}
