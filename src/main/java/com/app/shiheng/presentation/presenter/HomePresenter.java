/*
 * Loads the home screen's data: banners, the consultation list, the doctor's emergency flag and
 * emergency consultation counts; it also submits a chargeback for one item. Each method takes one
 * Observable from the DataManager singleton and subscribes it with two actions. The success action
 * forwards the result to a matching HomeView method, and the error action forwards any
 * HttpException to view.setError. Banners and the consultation list use
 * subscribeObservableUnLoading, while the emergency queries and the chargeback use
 * subscribeObservable. None of them null-checks the Observable, and no state is kept between
 * calls.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.home.BannerBean;
import com.app.shiheng.data.model.message.EmergencyConStat;
import com.app.shiheng.data.model.message.EmergencyDoctor;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.HomeView;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class HomePresenter extends AbsLoadDataPresenter<HomeView>{


    public HomePresenter(HomeView view) {
        super(view);
    }


    public void getBanner(){
        subscribeObservableUnLoading(DataManager.getInstance().getBanner(), new Action1<List<BannerBean>>() {
            @Override
            public void call(List<BannerBean> s) {

                view.setBannerContent(s);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
    /**
     * The map of query parameters is handed to DataManager as is; this presenter neither adds nor
     * checks any keys.
     */
    public void getConsultationList(Map<String, Object> object){

        subscribeObservableUnLoading(DataManager.getInstance().getConsultationUndealList(object), new Action1<PatientResponseBean>() {
            @Override
            public void call(PatientResponseBean s) {

                view.setPatientList(s);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }


    /**
     * Same query as LoginPresenter.queryDoctorEmergencyFlag, but without its null check or error
     * logging.
     */
    public void queryDoctorEmergencyFlag(){
        subscribeObservable(DataManager.getInstance().queryDoctorEmergencyFlag(), new Action1<EmergencyDoctor>() {
            @Override
            public void call(EmergencyDoctor emergencyDoctor) {
                view.showEMessageDetail(emergencyDoctor);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }


    /**
     * The result goes to showEMessageDetailCount, the counterpart of the showEMessageDetail call
     * made by queryDoctorEmergencyFlag.
     */
    public void queryEmergencyConStat(){
        subscribeObservable(DataManager.getInstance().queryEmergencyConStat(), new Action1<EmergencyConStat>() {
            @Override
            public void call(EmergencyConStat emergencyConStat) {
                view.showEMessageDetailCount(emergencyConStat);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }


    /**
     * Only id is sent to DataManager. postion is not sent and is used only when the response
     * arrives, as the argument to view.chargeback.
     */
    public void chargeback(long id,int postion){
        subscribeObservable(DataManager.getInstance().chargeback(id), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.chargeback(postion,postion);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });

    }
}
