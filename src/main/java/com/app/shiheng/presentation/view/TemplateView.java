/*
 * Screen contract receiving a list of TemplateBean entries to display.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.patientconsultation.TemplateBean;

import java.util.List;

public interface TemplateView extends LoadDataView {
    void setContent(List<TemplateBean> list);
}
