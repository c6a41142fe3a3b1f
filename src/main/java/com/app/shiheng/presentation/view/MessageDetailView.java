/*
 * Screen contract receiving one MessageListDetail for a room and a PatientResponseBean for the
 * header list.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;

public interface MessageDetailView extends LoadDataView {
    void showRoomDetail(MessageListDetail bean);

    void showHeaderList(PatientResponseBean beanList);
}
