/*
 * Lists the user's skincare records using the shared list screen. BaseListActivity drives loading
 * through the presenter returned by createPresenter, a SkincareHistoryPresenter, and hands the
 * adapter back through setAdapter, where an empty-state view is added.
 */
package com.app.shiheng.presentation.skincare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseListActivity;
import com.app.shiheng.base.BaseListContract;
import com.app.shiheng.ui.helper.ToolbarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SkincareHistoryActivity extends BaseListActivity<BaseListContract.Presenter> implements BaseListContract.View {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view is set after super.onCreate, and the toolbar after that, since the toolbar
        // helper looks up R.id.toolbar in this layout.
        setContentView(R.layout.a_activity_list);
        new ToolbarHelper(this).toolbar(R.id.toolbar)
                .title("护肤记录")
                .canBack(true)
                .build();

    }

    @Override
    @NonNull
    public BaseListContract.Presenter createPresenter() {
        return new SkincareHistoryPresenter();
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        super.setAdapter(adapter);
        // recyclerView comes from the base class; the empty view shows whenever the adapter has no
        // rows.
        adapter.setEmptyView(R.layout.view_empty_default, recyclerView);
    }
}
