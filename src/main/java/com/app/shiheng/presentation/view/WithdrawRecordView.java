/*
 * Screen contract receiving the list of WithdrawRecordBean entries to display.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.wallet.WithdrawRecordBean;

import java.util.List;

public interface WithdrawRecordView extends LoadDataView{
    void setContent(List<WithdrawRecordBean> list);
}
