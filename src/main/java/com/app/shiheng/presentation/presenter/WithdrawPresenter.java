/*
 * Drives the withdrawal screen. It loads the user's bank card, requests a verification code, asks
 * the server for the tax on an amount, and submits the withdrawal. Each method forwards its
 * arguments to DataManager through subscribeObservable and sends the result, or a fixed success
 * text, to the WithdrawView. Every failure goes to view.setError. No state is kept between calls,
 * so the screen decides the order.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.data.model.wallet.TactorageBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.WithdrawView;

import rx.functions.Action1;

public class WithdrawPresenter extends AbsLoadDataPresenter<WithdrawView> {
    public WithdrawPresenter(WithdrawView view) {
        super(view);
    }

    public void getMyBankCard (){
        subscribeObservable(DataManager.getInstance().getMyBankCard(),
                new Action1<BankCardBean>() {
            @Override
            public void call(BankCardBean bankCardBean) {
                view.setContent(bankCardBean);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    public void obtainCode(String mobile, int messageType){
        // mobile and messageType are forwarded unchanged. The server's reply string is dropped,
        // and the view always gets the same fixed confirmation text.
        subscribeObservable(DataManager.getInstance().obtainCode(mobile,messageType), new Action1<String>() {
                    @Override
                    public void call(String s) {
                        view.obtainCodeSucceed("验证码发送成功");
                    }
                }, new Action1<HttpException>() {
                    @Override
                    public void call(HttpException e) {
                        view.setError(e);
                    }
                });
    }

    public void withDrawMoney(int arrivalAmount,int commission,String code){
        // arrivalAmount, commission and code go to the server unchanged. arrivalAmount is an int, so
        // no fractional value can be sent from here. The reply string is ignored.
        subscribeObservable(DataManager.getInstance().withDrawMoney(arrivalAmount,commission,code), new Action1<String>() {
            @Override
            public void call(String s) {
                view.setSucceed("提现成功");
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });

    }

    /**
     * 获取税费
     * @param totalAmount 转账总金额
     */
    public void withDrawTaxMoney(int totalAmount) {
        // totalAmount is an int, like the withdrawal amounts. The TactorageBean reply is passed
        // whole to view.showTactorage and is not checked here.
        subscribeObservable(DataManager.getInstance().withDrawTaxMoney(totalAmount), new Action1<TactorageBean>() {
            @Override
            public void call(TactorageBean tactorageBeen) {
                view.showTactorage(tactorageBeen);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
