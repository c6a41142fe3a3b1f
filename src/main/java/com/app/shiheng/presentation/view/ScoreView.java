/*
 * Screen contract receiving a single ScoreBean besides the shared loading callbacks.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.me.ScoreBean;

public interface ScoreView extends LoadDataView {
    void setContent(ScoreBean bean);
}
