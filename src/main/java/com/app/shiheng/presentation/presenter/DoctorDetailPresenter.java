/*
 * Reads the doctor's profile, saves an edited profile and loads wallet data, each through
 * DataManager. Results pass to DoctorDetailView and HttpException failures to view.setError.
 * Profile reading and saving guard against a null Observable and use subscribeObservable; the
 * wallet call subscribes straight to DataManager.getWalletMessage with
 * subscribeObservableUnLoading. The methods share nothing but the view, so a save does not reload
 * the profile by itself.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.DoctorDetailView;

import rx.Observable;
import rx.functions.Action1;

public class DoctorDetailPresenter extends AbsLoadDataPresenter<DoctorDetailView> {

    public DoctorDetailPresenter(DoctorDetailView view) {
        super(view);
    }

    public void getDetail() {
        Observable observable = DataManager.getInstance().getDoctorDetail();
        if (observable != null) {
            subscribeObservable(observable, new Action1<DoctorDetail>() {
                @Override
                public void call(DoctorDetail doctor) {
                    view.showDetail(doctor);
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
     * The seven values go to DataManager.uploadDetailInfo in the order received, without checks;
     * the emitted value is ignored and only view.showUploadResult is called on success.
     */
    public void uploadAuthInfo(String figureUri, int gender, String education, long enterAt, String resume, String introduce, String abstractStr) {
        Observable observable = DataManager.getInstance().uploadDetailInfo(figureUri, gender, education, enterAt, resume, introduce, abstractStr);
        if (observable != null) {
            subscribeObservable(observable, new Action1() {
                @Override
                public void call(Object o) {
                    view.showUploadResult();
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
        }
    }

    public void getWalletMessage() {
        // The wallet result arrives at setContent, a separate callback from the showDetail used by
        // getDetail.
        subscribeObservableUnLoading(DataManager.getInstance().getWalletMessage(), new Action1<WalletBean>() {
            @Override
            public void call(WalletBean o) {
                view.setContent(o);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

}
