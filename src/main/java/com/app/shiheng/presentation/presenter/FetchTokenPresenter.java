/*
 * Fetches an image-upload token and uploads the images of one consultation, both through the
 * inherited subscribeObservableUnLoading. Neither method null-checks the Observable returned by
 * DataManager. After a successful upload the matching cached row is deleted before the view is
 * told, so a failed upload leaves that cached row in place.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.CacheImageBean;
import com.app.shiheng.data.model.electronicrecord.ElectronicImage;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.TokenView;

import java.util.List;

import rx.functions.Action1;

public class FetchTokenPresenter extends AbsLoadDataPresenter<TokenView>{


    public FetchTokenPresenter(TokenView view) {
        super(view);
    }

    public void getToken(){
        // The error action is passed as null, so no view method is called here when the token
        // request fails.
        subscribeObservableUnLoading(DataManager.getInstance().getImageUploadToken(), new Action1<TokenBean>() {
            @Override
            public void call(TokenBean s) {
                view.showToken(s);
            }
        }, null);
    }

    public void uploadImage(double consultationId,List<ElectronicImage> electronicImages,final CacheImageBean cacheImageBean){
        // consultationId and the image list are passed through unchanged; the emitted object is
        // ignored, the cached row is deleted and showResult is called.
        subscribeObservableUnLoading(DataManager.getInstance().uploadImage(consultationId,electronicImages), new Action1<Object>() {
            @Override
            public void call(Object s) {
                // cacheImageBean is final so this anonymous Action1 can use it. Its delete runs
                // only on the success path, before view.showResult.
                cacheImageBean.delete();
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
