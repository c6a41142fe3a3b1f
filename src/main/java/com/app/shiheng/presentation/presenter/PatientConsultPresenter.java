/*
 * Drives the consultation screen: loading a consultation by patient id, accepting it, accepting a
 * public consultation, submitting a diagnosis with drugs, and counting unhandled cases. Most
 * requests come from the DataManager singleton through subscribeObservable, with each success
 * routed to its own view callback and each HttpException to setError. getPatientConsult and
 * getPatientConsultJi both end in setContent, so the view gets a PatientConsult from two separate
 * DataManager calls. getConsultationUndealList alone subscribes directly with explicit schedulers
 * and a SimpleSubscriber, and reports only a count.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.PatientConsultView;
import com.app.shiheng.rx.SimpleSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 病患咨询
 */

public class PatientConsultPresenter extends AbsLoadDataPresenter<PatientConsultView> {

    public PatientConsultPresenter(PatientConsultView view) {
        super(view);
    }

    /**
     * 获取咨询数据
     *
     * @param patientId 病患id
     */
    public void getPatientConsult(long patientId) {
        subscribeObservable(DataManager.getInstance().getPatientConsult(patientId), new Action1<PatientConsult>() {
            @Override
            public void call(PatientConsult patientConsult) {
                view.setContent(patientConsult);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 接单
     */
    public void receptionPatientConsult(long patientId) {
        // Passes patientId to DataManager and forwards the CommonResponse to setReceptionFinish
        // untouched. The callback parameter named patientConsult holds that response, not a
        // PatientConsult.
        subscribeObservable(DataManager.getInstance().receptionPatientConsult(patientId), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse patientConsult) {
                view.setReceptionFinish(patientConsult);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 获取咨询数据
     *
     * @param patientId 病患id
     */
    public void getPatientConsultJi(long patientId) {
        // Has the same shape as getPatientConsult but goes through
        // DataManager.getPatientConsultJi. Both deliver to setContent, so the view receives either
        // result through one method.
        subscribeObservable(DataManager.getInstance().getPatientConsultJi(patientId), new Action1<PatientConsult>() {
            @Override
            public void call(PatientConsult patientConsult) {
                view.setContent(patientConsult);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 提交诊断
     */
    public void submitPatientConsult(long consultationId, int createType, String diagnose, String suggest, List<DrugsBean> tDrugs) {
        // All five arguments go to DataManager in the same order. The PatientConsult returned
        // after submission goes to setFinish rather than setContent.
        subscribeObservable(DataManager.getInstance().submitPatientConsult(consultationId, createType, diagnose, suggest, tDrugs), new Action1<PatientConsult>() {
            @Override
            public void call(PatientConsult patientConsult) {
                view.setFinish(patientConsult);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 接收公共咨询
     */
    public void receptPublicConsult(long patientId) {
        // The CommonResponse goes to setreceptPublicFinish, which is separate from the
        // setReceptionFinish callback used by receptionPatientConsult.
        subscribeObservable(DataManager.getInstance().receptPublicConsult(patientId), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.setreceptPublicFinish(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 获取未处理病例
     */
    public void getConsultationUndealList(int pageIndex) {
        // Work runs on Schedulers.io() and results are observed on the Android main thread, so the
        // view is touched only on the UI thread. The fixed 0 and 20 are passed on either side of
        // pageIndex as given.
        DataManager.getInstance().getConsultationUndealList(0, pageIndex, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<PatientResponseBean>() {
                    @Override
                    public void onNext(PatientResponseBean consultationBeans) {
                        List<ConsultationBean> list = consultationBeans.getList();
                        // If the list is null, setDealStatus is not called. Otherwise it gets the
                        // size of this one page; for example, a page of 7 items gives
                        // setDealStatus(7).
                        if (list != null) {
                            view.setDealStatus(list.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to SimpleSubscriber's own onError, so setError on the
                        // view is never called from this method.
                        super.onError(e);
                    }
                });

    }
}
