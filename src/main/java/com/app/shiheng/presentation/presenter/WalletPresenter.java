/*
 * Fetches the current wallet data as one WalletBean from the DataManager singleton. The bean goes
 * to setContent, or any HttpException to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.WalletView;

import rx.functions.Action1;

/**
 * 我的钱包
 */

public class WalletPresenter extends AbsLoadDataPresenter<WalletView> {

    public WalletPresenter(WalletView view) {
        super(view);
    }

    /**
     * 获取钱包数据
     */
    public void getWalletMessage() {
        // Takes no arguments and keeps no state, so each call is a fresh request through
        // subscribeObservableUnLoading.
        subscribeObservableUnLoading(DataManager.getInstance().getWalletMessage(), new Action1<WalletBean>() {
            @Override
            public void call(WalletBean walletBean) {
                view.setContent(walletBean);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
