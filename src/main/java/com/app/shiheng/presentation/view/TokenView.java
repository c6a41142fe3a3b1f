/*
 * Screen contract receiving a TokenBean and a result signal that carries no data.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.personalinfo.TokenBean;

public interface TokenView extends LoadDataView {
    void showToken(TokenBean tokenBean);

    void showResult();
}
