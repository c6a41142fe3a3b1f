/*
 * Screen contract receiving the DeparmentBean list produced by a department search.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.personalinfo.DeparmentBean;

import java.util.List;

public interface DepartmentView extends LoadDataView {
    void showSearchDepartment(List<DeparmentBean> list);
}
