/*
 * Declares the view and presenter for showing one public consultation: the presenter loads it by
 * id, and the view receives either the bean or an error message.
 */
package com.app.shiheng.presentation.consultation;

import com.app.shiheng.data.model.patientconsultation.PublicConsultationBean;
import com.app.shiheng.mvp.MvpBaseView;
import com.app.shiheng.mvp.MvpPresenter;

public class PublicConsultationContract {
    interface View extends MvpBaseView{
        void setData(PublicConsultationBean result);
        void showError(String message);
    }

    interface Presenter extends MvpPresenter<View>{
        void loadData(long cousultId);
    }
}
