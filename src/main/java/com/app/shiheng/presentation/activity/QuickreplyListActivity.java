/*
 * Lists quick replies in a draggable list and returns the one the user picks. Outside edit mode, a
 * tap returns the reply's "content" and "id" with RESULT_OK. A toolbar click stores the item id in
 * menuId and invalidates the menu, and onPrepareOptionsMenu then turns edit mode on or off,
 * toggling the context menu, dragging and the add row. Leaving edit mode after a drag sends the
 * new order to the presenter. The edit and add actions open QuickreplyAddActivity, and
 * onActivityResult applies the returned text or reloads the list.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.message.QuickReplyBean;
import com.app.shiheng.data.model.message.QuickSortBean;
import com.app.shiheng.presentation.adapter.SortAdapter;
import com.app.shiheng.presentation.presenter.QuickreplyPresenter;
import com.app.shiheng.presentation.view.QuickReplyView;
import com.mobeta.android.dslv.DragSortListView;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickreplyListActivity extends BaseActivity<QuickreplyPresenter> implements QuickReplyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.listview)
    DragSortListView listview;
    @BindView(R.id.layout_add)
    LinearLayout    layoutAdd;
    /**
     * A single Intent serves as the result and also launches the add screen, so extras put on it
     * earlier stay on it.
     */
    private Intent intent = new Intent();
    /**
     * True only while in edit mode; a tap returns a reply only when this is false.
     */
    private boolean canEditable = false;
    /**
     * Holds the row last tapped or long-pressed; the context menu actions and result 1 act on this
     * object.
     */
    private QuickReplyBean replyBean;
    private int index = 0;
    private SortAdapter sortAdapter;
    /**
     * The adapter is built on this same list, and presenter results replace its contents through
     * the adapter.
     */
    private List<QuickReplyBean> list = new ArrayList<>();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickreply_list);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData () {
        super.initData();
        setToolbar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.attach_quick_reply));
        toolbar.setOnMenuItemClickListener(onMenuItemClick);


        sortAdapter = new SortAdapter(mActivity, list);
        listview.setAdapter(sortAdapter);
        listview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listview.setOnItemLongClickListener(longClickListener);
        listview.setDropListener(onDrop);
        presenter = new QuickreplyPresenter(this);
        presenter.quickReplyList();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reply_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        MenuItem editItem = menu.findItem(R.id.edit);
        MenuItem finishItem = menu.findItem(R.id.finish);
        // menuId starts at 0, which is never a resource id, so the first preparation takes the
        // non-edit branch. Clicking the finish item also leads there.
        if (menuId == editItem.getItemId()) {
            canEditable = true;
            registerForContextMenu(listview);
            editItem.setVisible(false);
            finishItem.setVisible(true);
            layoutAdd.setVisibility(View.VISIBLE);
            sortAdapter.setCanEditable(true);
            listview.setDragEnabled(true);
        } else {
            canEditable = false;
            unregisterForContextMenu(listview);
            editItem.setVisible(true);
            finishItem.setVisible(false);
            layoutAdd.setVisibility(View.GONE);
            sortAdapter.setCanEditable(false);
            listview.setDragEnabled(false);
            // The order is sent only if a drop really moved an item. For example, after dragging
            // to [B, A, C] the sent pairs are (B, 0), (A, 1), (C, 2).
            if (sortAdapter.isSwap()) {
                sortAdapter.setSwap(false);
                List<QuickReplyBean> data = sortAdapter.getData();
                int size = data.size();
                // The buffer is reused, so it is cleared before filling to keep an earlier order
                // from being sent again.
                sortBeanList.clear();
                for (int i = 0; i < size; i++) {
                    QuickSortBean quickSortBean = new QuickSortBean(data.get(i).getId(), i);
                    sortBeanList.add(quickSortBean);
                }
                presenter.quickReplySort(sortBeanList);
            }
        }
        sortAdapter.notifyDataSetChanged();
        return super.onPrepareOptionsMenu(menu);
    }

    List<QuickSortBean> sortBeanList = new ArrayList<>();

    @Override
    public void quickReplyAdd (CommonResponse response) {

    }

    @Override
    public void quickReplyDelete (CommonResponse response) {
        // Removes the row chosen by the long press that opened the context menu.
        sortAdapter.remove(replyBean);
        ToastUtil.showToast("快捷回复删除成功");
    }

    @Override
    public void quickReplyList (List<QuickReplyBean> l) {

        // A null or empty result leaves the items already on screen.
        if (l != null && l.size() > 0) {
            sortAdapter.clear();
            sortAdapter.addAll(l);
            StringUtil.setListViewHeight(listview);
        }

    }

    @OnItemClick(R.id.listview)
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        // The row is recorded even in edit mode, but only outside edit mode does the tap return it
        // and close the screen.
        replyBean = (QuickReplyBean) (parent.getAdapter().getItem(position));
        if (!canEditable) {
            intent.putExtra("content", replyBean.getAnswer());
            intent.putExtra("id", replyBean.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // These item ids, 0 and 1, are the cases in onContextItemSelected.
        menu.add(0, 0, 0, "编辑");
        menu.add(0, 1, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                intent.setClass(mActivity, QuickreplyAddActivity.class);
                intent.putExtra("bean", replyBean);
                intent.putExtra("isAdd", false);
                // The edit screen answers with result 1 and the new "content" extra.
                startActivityForResult(intent, 1);
                break;
            case 1:
                presenter.quickReplyDelete(replyBean.getId());
                break;
        }

        return super.onContextItemSelected(item);
    }

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick (AdapterView<?> parent, View view, int position, long id) {
            // A long press runs before the context menu opens, so replyBean already names the
            // pressed row. Returning false lets the registered context menu appear.
            index = position;
            replyBean = (QuickReplyBean) (parent.getAdapter().getItem(index));
            return false;
        }
    };

    @OnClick(R.id.layout_add)
    public void onClick () {
        intent.setClass(mActivity, QuickreplyAddActivity.class);
        // The add screen ignores "bean" when isAdd is true and builds a new bean instead.
        intent.putExtra("bean", replyBean);
        intent.putExtra("isAdd", true);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses resultCode, not requestCode: 1 means edited, 2 means added, and 3 falls
        // through with no effect.
        switch (resultCode) {
            case 1:
                String content = data.getStringExtra("content");
                // The edit screen received a parcelled copy, so the adapter's own object is
                // updated here and then redrawn.
                replyBean.setAnswer(content);
                sortAdapter.notifyDataSetChanged();
                break;
            case 2:
                // The list is fetched again so the newly added reply shows up.
                presenter.quickReplyList();
                break;
        }
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop (int from, int to) {
            // A drop at the same position changes nothing. Otherwise the move is marked so that
            // leaving edit mode sends the new order.
            if (from != to) {
                sortAdapter.setSwap(true);
                QuickReplyBean item = (QuickReplyBean) sortAdapter.getItem(from);
                sortAdapter.remove(from);
                sortAdapter.insert(item, to);
                // Keeps the single-choice checked row aligned with the item that moved.
                listview.moveCheckState(from, to);
            }
        }
    };


    private int menuId = 0;

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick (MenuItem item) {
            // Only the clicked id is stored here; onPrepareOptionsMenu, triggered by the
            // invalidate, does the actual switch.
            menuId = item.getItemId();
            invalidateOptionsMenu();
            return true;
        }
    };

}
