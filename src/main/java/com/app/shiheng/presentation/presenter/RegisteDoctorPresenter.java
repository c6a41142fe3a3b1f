/*
 * Submits a new doctor's name, hospital, department, job title and tag through
 * DataManager.createDcotorInfo. The view is then told either showResult or setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.RegisteDoctorView;

import rx.Observable;
import rx.functions.Action1;

/**
 * 医生注册
 */

public class RegisteDoctorPresenter extends AbsLoadDataPresenter<RegisteDoctorView> {

    public RegisteDoctorPresenter(RegisteDoctorView view) {
        super(view);
    }

    /**
     * 提交医生信息
     */
    public void createDoctorInfo(String name, int hospitalId, int departmentId, int jobTitleId, String tag) {
        // The Observable is raw, so the result's type is not checked. If DataManager returns null,
        // nothing is subscribed and the view is not notified.
        Observable search = DataManager.getInstance().createDcotorInfo(name, hospitalId, departmentId, jobTitleId, tag);
        if (search != null) {
            subscribeObservable(search, new Action1() {
                @Override
                public void call(Object result) {
                    // The result object is ignored, and showResult takes no arguments.
                    view.showResult();
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
        }
    }


}
