/*
 * Screen contract receiving a single MessageListDetail besides the shared loading callbacks.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.MessageListDetail;

public interface MessageView extends LoadDataView {
    void showMessageDetail(MessageListDetail bean);
}
