/*
 * Wallet screen contract whose initData is the same method BaseView declares.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.wallet.WalletBean;

public interface WalletView extends LoadDataView {
    void setContent(WalletBean bean);

    void initData();
}
