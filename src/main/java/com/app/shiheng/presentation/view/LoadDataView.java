package com.app.shiheng.presentation.view;

import com.app.shiheng.exception.HttpException;

/**
 * Base interface that represents a View that will use to load data.
 * 1. Define method showLoading() to display a loading view. This view can be a toast, dialog or any
 * other view.
 * 2. Define method hideLoading() to hide loading view.
 * 3. Define method showRetry() to show retry view.
 * 4. Define method hideRetry() to hide retry view.
 * 5. Define method setError(HttpException e) to handler error.
 */
public interface LoadDataView extends BaseView {
    /**
     * showLoading and hideLoading take no arguments. Each implementer decides how loading is
     * shown.
     */
    void showLoading();

    void hideLoading();

    /**
     * Show a retry view in case of an error when retrieving data
     */
    void showRetry(String... actions);

    /**
     * Hide a retry view shown if there was an error when retrieving data
     */
    void hideRetry();

    /**
     * Receives the app's own HttpException from com.app.shiheng.exception, not a library exception
     * type.
     */
    void setError(HttpException exception);
}
