/*
 * View contract adding a Context supplier and toast display for presenters.
 */
package com.app.shiheng.mvp;

import android.content.Context;

public interface MvpBaseView extends MvpView {

    Context provideContext();

    void showToast(String msg);
}
