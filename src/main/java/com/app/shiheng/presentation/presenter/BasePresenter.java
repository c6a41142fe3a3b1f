/*
 * Holds the single view that each presenter subclass reports its results and errors to.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.presentation.view.BaseView;

public abstract class BasePresenter<T extends BaseView> {

    protected T view;

    public BasePresenter(T view) {
        this.view = view;
    }
}
