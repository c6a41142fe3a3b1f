/*
 * Lets the user edit one block of text passed in through the launching Intent and hands it back as
 * the activity result. init fills the edit text, title and hint from the "data", "title" and
 * "type" extras. The single toolbar menu item then returns the edited text under "extra", with a
 * result code chosen from the same type, so type is the state that both steps share.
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
import com.app.shiheng.ui.widget.CalculateEdittext;
import com.app.shiheng.utils.StringUtil;

public class DoctorIndividualResumeActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edittext)
    CalculateEdittext edittext;
    /**
     * Type code from the "type" extra, 0 when absent; it is read in init and read again on the
     * menu click to choose the result code.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_resume);
        // Binding must run after setContentView and before initTitle and init, which use the bound
        // toolbar and edit text.
        ButterKnife.bind(this);
        initTitle();
        init();
    }

    private void initTitle() {
        setToolbar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    /**
     * 初始化
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            String temp = intent.getStringExtra("data");
            String title = intent.getStringExtra("title");
            type = intent.getIntExtra("type",0);
            if (StringUtil.isNotEmpty(temp)) {
                edittext.setText(temp);
                // Puts the cursor after the prefilled text, e.g. index 5 for a 5-character string,
                // so typing continues at the end.
                edittext.setSelection(temp.length());
            }
            if (StringUtil.isNotEmpty(title)) {
                toolbarTitle.setText(title);
            }
            //是否带字数限制 int type (1:个人简介输入,2:个人履历输入,3:专业签名输入)
            switch (type) {
                // Any type other than 1, 2 or 3, including the default 0, leaves the hint and
                // height unchanged.
                case 1:
                    edittext.setHint("请输入个人简介");
                    edittext.setEditHeight(216);
                    break;
                case 2:
                    edittext.setHint("请输入个人履历");
                    edittext.setEditHeight(216);
                    break;
                case 3:
                    edittext.setEditHeight(80);
                    edittext.setHint("请输入专业签名");
                    if (StringUtil.isNotEmpty(temp)){
                        // Passes the current length and 20, e.g. (12, 20) for a 12-character
                        // prefill; with no prefill it passes (0, 20).
                        edittext.setNumLength(temp.length(), 20);
                    }else{
                        edittext.setNumLength(0, 20);
                    }
                    break;
            }

        }
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent = new Intent();
            intent.putExtra("extra", edittext.getEdittextStr());
            // The result code is 1038, 1039 or 1040 for types 1 to 3 and stays 0 for any other
            // type.
            int reasultCode = 0;
            if (type == 1) {
                reasultCode = 1038;
            } else if (type == 2) {
                reasultCode = 1039;
            } else if (type == 3) {
                reasultCode = 1040;
            }
            setResult(reasultCode, intent);
            finish();
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This adds the only menu item, so every click that reaches onMenuItemClick is this
        // confirm action.
        menu.add(1, 1, 1, "确定");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }
}
