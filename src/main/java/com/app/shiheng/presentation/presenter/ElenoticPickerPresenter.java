/*
 * Drives the screen that builds a new electronic record: getToken fetches an image-upload token
 * for the view, and createElectronic submits the patient fields and image list. Both get an
 * Observable from the DataManager singleton and skip subscription when it is null, so the view
 * then hears nothing. On success they hand the result to a view method, and any HttpException goes
 * to view.setError. The two methods share no state here, so their order is left to the caller.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.electronicrecord.ElectronicImage;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.ElectronicPickView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ElenoticPickerPresenter extends AbsLoadDataPresenter<ElectronicPickView> {
    public ElenoticPickerPresenter(ElectronicPickView view) {
        super(view);
    }





    public void getToken(){

        Observable<TokenBean> imageUploadToken = DataManager.getInstance().getImageUploadToken();
        if (imageUploadToken!=null){
            subscribeObservable(imageUploadToken, new Action1<TokenBean>() {
                @Override
                public void call(TokenBean s) {
                    view.showImageToken(s);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);

                }
            });
        }
    }

    /**
     * All arguments reach DataManager exactly as given, with no checks on name, phone, age range
     * or an empty image list. The single Long emitted on success is passed to view.showResult as
     * is.
     */
    public void createElectronic(String name, int gender, int age, String phone,List<ElectronicImage> images){
        Observable<Long> versionCode = DataManager.getInstance().createElectronic(name,gender,age,phone,images);
        if (versionCode!=null){
            subscribeObservable(versionCode, new Action1<Long>() {
                @Override
                public void call(Long s) {
                    view.showResult(s);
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
