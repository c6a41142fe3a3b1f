/*
 * Withdraw screen contract that receives a BankCardBean, message strings for success and for an
 * obtained code, and a TactorageBean; its initData is the same method BaseView declares.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.data.model.wallet.TactorageBean;

public interface WithdrawView extends LoadDataView {
    void setContent(BankCardBean bean);

    void setSucceed(String msg);

    void obtainCodeSucceed(String msg);

    void initData();

    void showTactorage(TactorageBean tact);
}
