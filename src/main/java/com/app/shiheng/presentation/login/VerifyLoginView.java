/*
 * Callbacks VerifyLoginPresenter uses for login success and the resend countdown.
 */
package com.app.shiheng.presentation.login;

import com.app.shiheng.mvp.MvpBaseView;

public interface VerifyLoginView extends MvpBaseView {
    public void showSuccess();

    void showCountDownTimeMillis(long second);

    void showCountDownTimeFinish();
}
