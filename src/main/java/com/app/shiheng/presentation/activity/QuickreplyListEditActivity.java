/*
 * Shows a toolbar page for quick-reply entries whose menu opens the add screen, carrying along
 * whatever extras this activity was started with. onCreate binds the views, keeps the launching
 * intent, and then runs initData, which needs both the bound toolbar and that intent. The
 * QuickReplyView callbacks are implemented with empty bodies, so add, delete and list results
 * arriving here change nothing on screen.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.message.QuickReplyBean;
import com.app.shiheng.presentation.view.QuickReplyView;

import java.util.List;

/**
 * 快速回复列表操作
 */
public class QuickreplyListEditActivity extends BaseActivity implements QuickReplyView{

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The intent that started this activity, kept so the menu handler can forward its extras to
     * the add screen.
     */
    private Intent intent;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickreply_list);
        ButterKnife.bind(this);
        // Stored before initData so the menu listener never sees a null intent.
        intent = getIntent();
        initData();
    }

    public void initData() {
        super.initData();
        setToolbar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.attach_quick_reply));
        // Menu clicks are routed through the toolbar listener below rather than
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reply_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reacts the same way to any menu item, because the item is never checked.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Retargets the stored launching intent instead of building a new one, so every extra
            // it carried reaches QuickreplyAddActivity; this changes the intent object this
            // activity holds.
            intent.setClass(QuickreplyListEditActivity.this, QuickreplyAddActivity.class);
            startActivity(intent);
            // Returning true marks the click as consumed.
            return true;
        }
    };

    @Override
    public void quickReplyAdd(CommonResponse response) {

    }

    @Override
    public void quickReplyDelete(CommonResponse response) {

    }

    @Override
    public void quickReplyList(List<QuickReplyBean> list) {

    }
}
