/*
 * Presenter lifecycle contract; every method is meant for the UI thread.
 */
package com.app.shiheng.mvp;

import android.support.annotation.UiThread;

public interface MvpPresenter<V extends MvpView> {
    @UiThread
    void attachView(V view);
    @UiThread
    void destroy();
    @UiThread
    void detachView();
    @UiThread
    void start();
}
