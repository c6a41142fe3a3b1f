/*
 * Shows the skills passed in through the "list" extra in a drag-sortable list, lets the user
 * reorder them by dragging, and sends back the new order when the toolbar menu item is tapped.
 * onCreate binds the views and builds the adapter only when the list is non-empty, attaching the
 * drop listener before the adapter. The drop listener reorders the adapter's data in place. The
 * menu click handler then reads that same adapter data back out as the result.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.personalinfo.SkillBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class SkillDragsortActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.moresugsort_dsl)
    DragSortListView moresugsortDsl;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    private List<SkillBean> receivedList;
    private QuickAdapter<SkillBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_dragsort);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            receivedList = (List<SkillBean>) getIntent().getSerializableExtra("list");
            // With a null or empty list no adapter is created, so there is nothing to drag and
            // saving returns no result.
            if (receivedList != null && receivedList.size() > 0) {
                adapter = new QuickAdapter<SkillBean>(this, R.layout.item_data_text_dragsort) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, SkillBean item) {
                        helper.setText(R.id.tv_textvalue, item.getSkilName());
                    }
                };
                adapter.addAll(receivedList);
                moresugsortDsl.setDropListener(onDropListener);
                moresugsortDsl.setAdapter(adapter);
            }
        }
        initTitle();
    }

    /**
     * DragSortListView calls this after a drag ends, with the original position and the drop
     * position. The item is taken out and reinserted at the drop position: [A, B, C] dragged from
     * 0 to 2 becomes [B, C], then [B, C, A].
     */
    DragSortListView.DropListener onDropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // An item dropped where it started leaves the data untouched.
            if (from != to) {
                SkillBean skillBean = adapter.getItem(from);
                adapter.remove(from);
                adapter.add(to, skillBean);
            }
        }
    };

    private void initTitle() {
        toolbarTitle.setText(getResources().getString(R.string.record_skill_sort));
        setToolbar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    /**
     * Handles a click on any toolbar item without checking its id; the save entry from
     * onCreateOptionsMenu is the only item added.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // No adapter is created when no skills were passed in
            if (adapter == null) {
                return true;
            }
            ArrayList<SkillBean> data = (ArrayList<SkillBean>) adapter.getData();
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                // Result code 1030 with the reordered skills under "data"; the caller has to check
                // for this code.
                setResult(1030, intent);
                finish();
            }
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This is the only item added, so getItem(0) returns it.
        menu.add(1, Menu.FIRST, Menu.FIRST, "保存");
        MenuItem item = menu.getItem(0);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

}
