/*
 * Screen contract told of a successful comment through an HttpResp.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.HttpResp;

public interface WebVIewView extends LoadDataView {
    void commentSuccess(HttpResp bean);
}
