/*
 * Loads the user's bank card and the list of banks, binds a card from a field map and requests a
 * verification code, each through DataManager and the base class's subscribeObservable. Successes
 * go to a view method per request. Binding and code requests ignore the returned string and send
 * the view a fixed success text instead. Every failure reaches view.setError as an HttpException,
 * and the presenter itself keeps no state, so it imposes no call order.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.BankcardView;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class BankCardPresenter extends AbsLoadDataPresenter<BankcardView> {

    public BankCardPresenter(BankcardView view) {
        super(view);
    }

    public void getMyBankCard() {
        Observable observable = DataManager.getInstance().getMyBankCard();
        subscribeObservable(observable, new Action1<BankCardBean>() {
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

    /**
     * map is handed to DataManager unchanged; its keys and values are not checked here.
     */
    public void bindingBankCard(Map<String, Object> map) {
        Observable observable = DataManager.getInstance().bindingBankCard(map);
        subscribeObservable(observable, new Action1<String>() {
            @Override
            public void call(String integer) {
                view.setSucceed("银行卡绑定成功");
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    public void getBankList() {
        Observable observable = DataManager.getInstance().getBankList();
        subscribeObservable(observable, new Action1<List<BankBean>>() {
            @Override
            public void call(List<BankBean> bankBeanList) {
                view.setBankList(bankBeanList);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * phone and type go to DataManager as given, with no format or range check on either here.
     */
    public void obtainCode(String phone, int type) {
        Observable observable = DataManager.getInstance().obtainCode(phone, type);
        subscribeObservable(observable, new Action1<String>() {
            @Override
            public void call(String integer) {
                // As in bindingBankCard, the emitted string is discarded and obtainCodeSucceed
                // receives a fixed message.
                view.obtainCodeSucceed("验证码发送成功");
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
