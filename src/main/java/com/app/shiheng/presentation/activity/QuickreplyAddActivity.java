/*
 * Screen for writing a new quick reply or editing an existing one, chosen by the "isAdd" extra. In
 * edit mode the "bean" extra fills the text box, and a TextWatcher keeps a count label and trims
 * input beyond maxLenth characters. The toolbar menu item sends the text and the cached doctor id
 * through the presenter. The presenter's quickReplyAdd callback then sets result 2 for add, or
 * result 1 with the edited "content" for edit, and finishes. Back navigation and the back key
 * return result 3.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.message.QuickReplyBean;
import com.app.shiheng.presentation.presenter.QuickreplyPresenter;
import com.app.shiheng.presentation.view.QuickReplyView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.List;

public class QuickreplyAddActivity extends BaseActivity<QuickreplyPresenter> implements QuickReplyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.content)
    EditText  content;
    @BindView(R.id.tv_textnum)
    TextView tvTextnum;
    private boolean isAdd = true;
    private Intent intent;
    /**
     * This one limit drives both the count label and the trimming in the watcher.
     */
    private int maxLenth = 100;
    private QuickReplyBean replyBean;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickreply_add);
        ButterKnife.bind(this);
        intent = getIntent();
        isAdd = intent.getBooleanExtra("isAdd", true);
        if (isAdd) {
            toolbarTitle.setText(getResources().getString(R.string.add_quick_reply));
            replyBean = new QuickReplyBean();
        } else {
            toolbarTitle.setText(getResources().getString(R.string.edit_quick_reply));
            // When this extra is absent, replyBean stays null and the text box starts empty.
            replyBean = intent.getParcelableExtra("bean");
            if (replyBean != null) {
                content.setText(replyBean.getAnswer());
                content.setSelection(content.getText().length());
            }
        }

        // The label is built before the watcher is attached, so prefilled text is counted here
        // (for example "12/100") rather than by the watcher.
        tvTextnum.setText(StringUtil.joinString(String.valueOf(content.getText().toString().length()), "/", String.valueOf(maxLenth)));
        content.addTextChangedListener(mTextWatcher_one);
        initData();
    }

    @Override
    public void initData () {
        super.initData();
        setSupportActionBar(toolbar);
        // The default title is hidden because toolbarTitle shows the screen's title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                ApplicationUtils.hideIme(mActivity);
                // Result 3 matches neither case in the list screen's onActivityResult, so that
                // screen changes nothing.
                setResult(3);
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        presenter = new QuickreplyPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reply_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 监听菜单点击事件
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick (MenuItem item) {
            // Only empty text is rejected; text made of spaces has length above zero and is sent.
            if (TextUtils.isEmpty(content.getText().toString())) {
                ToastUtil.showToast("快捷回复内容不能为空");
            } else {
                // In edit mode the bean keeps every field it arrived with; only the answer and
                // doctor id are overwritten before it is sent.
                DoctorDetail doctorDetail = ConsultCacheManager.getDoctorDetail();
                replyBean.setAnswer(content.getText().toString());
                replyBean.setDoctorId(doctorDetail.getDoctorId());
                presenter.quickReplyAdd(replyBean);
            }
            // Returns true in both branches, so the click counts as handled even when nothing is
            // sent.
            return true;
        }
    };


    @Override
    public void quickReplyAdd (CommonResponse response) {
        if (isAdd) {
            ToastUtil.showToast("新增快捷回复成功");
            setResult(2);
        } else {
            ToastUtil.showToast("编辑快捷回复成功");
            // The extra is added to the launching intent, which is then handed back; the list
            // screen reads "content" for result 1.
            intent.putExtra("content", content.getText().toString());
            setResult(1, intent);
        }
        finish();
    }

    //最多可以输入100文字
    private TextWatcher mTextWatcher_one = new TextWatcher() {
        @Override
        public void beforeTextChanged (CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged (CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged (Editable s) {
            // Worked example: a paste makes 103 characters with the cursor at 50. text_after holds
            // 53 characters, so moreLenth is 100 − 53 = 47. The text becomes the first 47
            // characters before the cursor plus all 53 after it, which is 100, and the cursor
            // moves to 47. The three characters just before the cursor are dropped.
            int text_lenth = s.toString().length();
            int selectionStart = content.getSelectionStart();
            if (text_lenth > maxLenth) {
                ToastUtil.showToast(getResources().getString(R.string.doctor_advise_content_length));
                String newText = s.toString();
                String text_before = newText.substring(0, selectionStart);
                String text_after = newText.substring(selectionStart, text_lenth);
                int moreLenth = maxLenth - text_after.length();
                // setText fires this watcher again with exactly maxLenth characters, and that
                // second pass takes the else branch.
                content.setText(StringUtil.joinString(text_before.substring(0, moreLenth), text_after));
                tvTextnum.setText(StringUtil.joinString(String.valueOf(maxLenth), "/", String.valueOf(maxLenth)));
                content.setSelection(moreLenth);
            } else
                tvTextnum.setText(StringUtil.joinString(String.valueOf(text_lenth), "/", String.valueOf(maxLenth)));
        }
    };

    @Override
    public void quickReplyList (List<QuickReplyBean> l) {

    }

    @Override
    public void quickReplyDelete (CommonResponse response) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            // The back key sets result 3 and finishes here, and the event is still passed to super
            // afterwards.
            case KeyEvent.KEYCODE_BACK:
                setResult(3);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
        }
}
