/*
 * Screen contract for quick replies, receiving a reply list and CommonResponse results for delete
 * and add; BaseView also arrives through LoadDataView.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.message.QuickReplyBean;

import java.util.List;

public interface QuickReplyView extends BaseView, LoadDataView {
    void quickReplyDelete(CommonResponse bean);

    void quickReplyList(List<QuickReplyBean> list);

    void quickReplyAdd(CommonResponse bean);
}
