/*
 * Screen contract that receives a single BankCardBean besides the shared loading and error
 * callbacks.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.wallet.BankCardBean;

public interface BindBankcardView extends LoadDataView {
    void setContent(BankCardBean bean);
}
