/*
 * Submits a consultation record with its prescriptions to DataManager.createRecord and tells
 * CreateRecorderView whether the call succeeded or failed. A null Observable from DataManager is
 * skipped, leaving the view without any callback.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.electronicrecord.PrescriptionBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.CreateRecorderView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CreateRecorderPresenter extends AbsLoadDataPresenter<CreateRecorderView> {

    public CreateRecorderPresenter(CreateRecorderView view) {
        super(view);
    }

    /**
     * consultationId is a double here and is forwarded as such; createType, result, instruction
     * and prescription pass through unchanged.
     */
    public void createRecorder(double consultationId, int createType, String result, String instruction, List<PrescriptionBean> prescription) {
        Observable observable = DataManager.getInstance().createRecord(consultationId, createType, result, instruction, prescription);
        if (observable != null)
            subscribeObservable(observable, new Action1() {
                @Override
                public void call(Object o) {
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
