/*
 * Screen contract receiving an image TokenBean and a Long result value.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.personalinfo.TokenBean;

public interface ElectronicPickView extends LoadDataView {
    void showImageToken(TokenBean tokenBean);

    void showResult(Long iDcard_info);
}
