package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.QrcodeView;

import rx.functions.Action1;

/**
 * 二维码展示
 */

public class QrcodePresenter extends AbsLoadDataPresenter<QrcodeView> {

    public QrcodePresenter(QrcodeView view) {
        super(view);
    }

    /**
     * 获取二维码信息
     */
    public void getQrcode(long groupId, int type) {
        // groupId and type go to DataManager unchanged; the CommonResponse is handed to
        // view.setContent with nothing read from it here.
        subscribeObservable(DataManager.getInstance().getQrcode(groupId, type), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse qrcodeBean) {
                view.setContent(qrcodeBean);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
