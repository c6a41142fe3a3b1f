/*
 * Welcome screen contract that receives WelcomeBean results for device registration and app
 * update, a refreshed LoginResponse, a check-in signal, and a DoctorDetail to save.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.WelcomeBean;

public interface WelcomeView extends BaseView, LoadDataView {
    void registerDevice(WelcomeBean bean);

    void refreshToken(LoginResponse loginResponse);

    void checkInResult();

    void saveDoctorDetail(DoctorDetail doctorDetail);

    void appUpdate(WelcomeBean bean);
}
