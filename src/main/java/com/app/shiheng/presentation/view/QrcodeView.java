/*
 * Screen contract receiving a CommonResponse through its single setContent callback.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.CommonResponse;

public interface QrcodeView extends LoadDataView {
    void setContent(CommonResponse commonResponse);
}
