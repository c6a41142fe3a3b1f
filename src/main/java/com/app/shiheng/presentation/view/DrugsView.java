/*
 * Screen contract receiving history and search lists of Drugs, plus a CommentBean delivered
 * through isCanUse.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.local.table.Drugs;
import com.app.shiheng.data.model.me.CommentBean;

import java.util.List;

public interface DrugsView extends LoadDataView {
    void showHistoryDrugs(List<Drugs> list);

    void showSearchDrugs(List<Drugs> list);

    void isCanUse(CommentBean bean);
}
