/*
 * Declares the permission screen's contract: the presenter sends a type and a value to change the
 * permission, and the view receives the resulting PublicPermissionBean.
 */
package com.app.shiheng.presentation.consultation;

import com.app.shiheng.data.model.patientconsultation.PublicPermissionBean;
import com.app.shiheng.mvp.MvpBaseView;
import com.app.shiheng.mvp.MvpPresenter;

public interface PublicContract {
    interface View extends MvpBaseView{
        void setPermission(PublicPermissionBean bean);
    }

    interface Presenter extends MvpPresenter<View>{
        void publicPermission(int type,int value);
    }
}
