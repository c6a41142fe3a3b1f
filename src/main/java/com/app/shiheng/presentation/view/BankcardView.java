/*
 * Screen contract receiving one bank card, the list of banks, and message strings for a completed
 * action or an obtained code.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;

import java.util.List;

public interface BankcardView extends LoadDataView {
    void setContent(BankCardBean bankCardBean);

    void setBankList(List<BankBean> bankList);

    void setSucceed(String msg);

    void obtainCodeSucceed(String msg);
}
