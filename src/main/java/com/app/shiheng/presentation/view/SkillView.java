/*
 * Screen contract receiving one SkillResponseBean through showResultList.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.personalinfo.SkillResponseBean;

public interface SkillView extends LoadDataView {
    void showResultList(SkillResponseBean beanList);
}
