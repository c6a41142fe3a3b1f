/*
 * Loads every consultation for one department from the DataManager singleton. The list goes to
 * setContentList, or any HttpException to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.WatingDiagnoseView;

import java.util.List;

import rx.functions.Action1;

/**
 * 待诊断病患
 */

public class WaitingDiagnosePresenter extends AbsLoadDataPresenter<WatingDiagnoseView> {

    public WaitingDiagnosePresenter(WatingDiagnoseView view) {
        super(view);
    }
    public void getAllConsultationList(long DepartmentId) {
        // DepartmentId is passed as given and no paging argument is sent, so the list from
        // getAllConsultationList arrives in a single callback.
        subscribeObservable(DataManager.getInstance().getAllConsultationList(DepartmentId), new Action1<List<ConsultationBean>>() {
            @Override
            public void call(List<ConsultationBean> consultationBeen) {
                view.setContentList(consultationBeen);

            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);

            }
        });
    }
}
