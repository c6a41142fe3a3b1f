/*
 * Fetches consultation lists and their filter conditions, and accepts a consultation, forwarding
 * each request to DataManager and routing the result to PatientView. Both list requests, plain and
 * emergency, deliver to the same view.setContent, so the callback alone does not tell the view
 * which list arrived. The three list and condition requests use subscribeObservableUnLoading,
 * while receptionPatientConsult uses subscribeObservable. Every failure reaches view.setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PatientChooseCondition;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.PatientView;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class ConsultationPresenter extends AbsLoadDataPresenter<PatientView> {

    public ConsultationPresenter(PatientView view) {
        super(view);
    }

    /**
     * parameter is passed to DataManager unchanged; whatever paging or filter entries it holds are
     * chosen by the caller, not here.
     */
    public void getConsultationList(Map<String, Object> parameter) {
        Observable observable = DataManager.getInstance().getConsultationList(parameter);
        subscribeObservableUnLoading(observable, new Action1<List<ConsultationBean>>() {
            @Override
            public void call(List<ConsultationBean> consultationBeanList) {
                view.setContent(consultationBeanList);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    public void getConsultationCondition() {
        Observable observable = DataManager.getInstance().getConsultationCondition();
        subscribeObservableUnLoading(observable, new Action1<PatientChooseCondition>() {
            @Override
            public void call(PatientChooseCondition patientChooseCondition) {
                view.loadCondition(patientChooseCondition);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * Shares the setContent callback with getConsultationList and differs only in the DataManager
     * call, so a view issuing both must track which request it made last.
     */
    public void getEmergencyConsultationList(Map<String, Object> map) {
        Observable observable = DataManager.getInstance().getEmergencyConsultationList(map);
        subscribeObservableUnLoading(observable, new Action1<List<ConsultationBean>>() {
            @Override
            public void call(List<ConsultationBean> consultationBeens) {
                view.setContent(consultationBeens);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * id is forwarded to DataManager as is; the whole response object goes to
     * view.setReceptionFinish, so reading its outcome is left to the view.
     */
    public void receptionPatientConsult(long id) {
        Observable observable = DataManager.getInstance().receptionPatientConsult(id);
        subscribeObservable(observable, new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse response) {
                view.setReceptionFinish(response);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
