/*
 * Screen contract receiving wallet data, a DoctorDetail record, and a data-free signal that an
 * upload finished.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.wallet.WalletBean;

public interface DoctorDetailView extends LoadDataView {
    void setContent(WalletBean bean);

    void showDetail(DoctorDetail doctorDetail);

    void showUploadResult();
}
