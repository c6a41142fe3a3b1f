/*
 * Requests the QR code of one user by id through the inherited subscribeObservable. The
 * CommonResponse is handed unchanged to view.setContent, and any HttpException to view.setError.
 * userId is passed as is, and the response is not read here.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.QrcodeView;

import rx.functions.Action1;

public class MyCodePresenter extends AbsLoadDataPresenter<QrcodeView> {
    public MyCodePresenter(QrcodeView view) {
        super(view);
    }



    public void getMyQrcode(long userId){
        subscribeObservable(DataManager.getInstance().getMyQrcode(userId), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse s) {
                view.setContent(s);

            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);

            }
        });

    }
}
