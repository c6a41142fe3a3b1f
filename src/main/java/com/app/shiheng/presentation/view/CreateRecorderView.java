/*
 * Screen contract whose only own callback, showResult, carries no data.
 */
package com.app.shiheng.presentation.view;

public interface CreateRecorderView extends LoadDataView {
    void showResult();
}
