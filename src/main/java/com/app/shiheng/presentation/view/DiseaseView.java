/*
 * Screen contract receiving two Disease lists: search matches and the hot entries.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.Disease;

import java.util.List;

public interface DiseaseView extends LoadDataView {
    void showSearchDisease(List<Disease> list);

    void showKindHot(List<Disease> list);
}
