/*
 * Screen contract with one own callback, showResult, which passes no data.
 */
package com.app.shiheng.presentation.view;

public interface RegisteDoctorView extends LoadDataView {
    void showResult();
}
