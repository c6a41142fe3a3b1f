/*
 * A screen for editing a doctor's advice text in one or two EditText fields that share a single
 * 800-character budget. The caller's "flag" extra picks the mode in initData. "import" and
 * "importedit" prefill the second field and show both fields, while any other value prefills and
 * shows only the first. Two TextWatchers and the voice callback update() all enforce the shared
 * limit and refresh the "n/800" counter. Dictation starts from the voice layout once the
 * microphone permission is granted. The toolbar's confirm item packs the edited text into the
 * launching Intent, sets a mode-specific result code and finishes.
 */
package com.app.shiheng.presentation.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.VoiceUpdate;
import com.app.shiheng.data.model.patientconsultation.TemplateBean;
import com.app.shiheng.ui.widget.EaseAlertDialog;
import com.app.shiheng.utils.IFlyVoiceUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

/**
 * 创建说明：医嘱编辑页面
 *
 */

public class DoctorAdviseActivity extends BaseActivity implements VoiceUpdate {
    /**
     * ButterKnife.bind in onCreate fills in the views below, so they are null before that call and
     * again after the binding's unbind().
     */
    @BindView(R.id.activity_doctor_advise)
    RelativeLayout mActivityDoctorAdvise;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tv_one)
    EditText mTvOne;
    @BindView(R.id.tv_two)
    EditText mTvTwo;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_textnum)
    TextView mTvTextnum;
    @BindView(R.id.layout_voiceNum)
    RelativeLayout mLayoutVoiceNum;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.layout_voice)
    RelativeLayout mLayoutVoice;
    /**
     * The launching Intent, reused as the result Intent, so extras that came in go back out
     * alongside the edited text.
     */
    private Intent mIntent;
    /**
     * Created anew on each granted voice request and null until the first one, which is why every
     * close() call checks it first.
     */
    IFlyVoiceUtils flyVoiceUtils;
    /**
     * The mode key read from the "flag" extra; both initData and the menu listener branch on it.
     */
    private String flag;
    private String advise = "";
    private String notice = "";
    /**
     * The starting text captured in initData, compared later by isContentChange.
     */
    private String oldContent;
    /**
     * Created only in "import" mode; the menu listener fills it and returns it to the caller.
     */
    TemplateBean bean;
    /**
     * The combined character limit for both fields, also used as the denominator in the counter
     * text.
     */
    private int maxLenth = 800;
    private RxPermissions rxPermissions;

    /**
     * Handles the confirm item: each branch writes that mode's extras into mIntent and calls
     * setResult with its own code (13, 16 or 14) before finish().
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (flag.equals("import")) {
                // The drug list is passed back as it arrived in the incoming "list" extra.
                bean.setDrugList((List) mIntent.getSerializableExtra("list"));
                // If the first field is non-blank, the analysis is the trimmed first field, a
                // blank line, then the second field; otherwise it is the second field alone.
                if (StringUtil.isNotEmpty(mTvOne.getText().toString().trim()))
                    bean.setAnalysis(StringUtil.joinString(mTvOne.getText().toString().trim(), "\n\n", mTvTwo.getText().toString()));
                else
                    bean.setAnalysis(mTvTwo.getText().toString());
                mIntent.putExtra("adviseBean", bean);
                mIntent.putExtra("isEdited", isContentChange());
                setResult(13, mIntent);
            } else if (flag.equals("importedit")) {
                mIntent.putExtra("advise", mTvOne.getText().toString());
                mIntent.putExtra("notice", mTvTwo.getText().toString());
                mIntent.putExtra("isEdited", isContentChange());
                setResult(16, mIntent);
            } else {
                mIntent.putExtra("advise", mTvOne.getText().toString());
                setResult(14, mIntent);
            }
            finish();
            return true;
        }
    };

    private TextWatcher mTextWatcher_one = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Keeps the sum of both fields at or below maxLenth. On overflow it cuts characters just
        // before the cursor, so the text typed or pasted last is what gets dropped, and it stops
        // any running dictation.
        @Override
        public void afterTextChanged(Editable mEditable) {
            int length = mEditable.toString().length();
            int length_two = mTvTwo.getText().toString().length();
            int select_one = mTvOne.getSelectionStart(); //当前光标位置
            int allLength = length + length_two;

            if (allLength > maxLenth) {
                ToastUtil.showToast(getResources().getString(R.string.doctor_advise_content_length));
                if (flyVoiceUtils != null)
                    flyVoiceUtils.close();

                String contentOne = mEditable.toString();
                // Example: field two has 300 chars and field one grows to 510 with the cursor at
                // 200. contentLaterOne is 310 chars and lengthOne = 800 - 300 - 310 = 190. So 10
                // chars before the cursor are dropped, field one becomes 500 chars and the cursor
                // lands at 190.
                String contentFrontOne = contentOne.substring(0, select_one);
                String contentLaterOne = contentOne.substring(select_one, length);
                int lengthOne = maxLenth - length_two - contentLaterOne.length();
                contentFrontOne = contentFrontOne.substring(0, lengthOne);
                String contentOneNew = StringUtil.joinString(contentFrontOne, contentLaterOne);

                // setText runs this watcher again; the new total equals maxLenth, so that nested
                // call takes the else branch.
                mTvOne.setText(contentOneNew);
                mTvTextnum.setText(StringUtil.joinString(String.valueOf(maxLenth), "/", String.valueOf(maxLenth)));
                // The cursor goes to the end of the kept front part, where the cut was made.
                mTvOne.setSelection(lengthOne);
            } else {
                mTvTextnum.setText(StringUtil.joinString(String.valueOf(allLength), "/", String.valueOf(maxLenth)));
            }
        }
    };

    private TextWatcher mTextWatcher_two = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Mirrors the first watcher for the second field, treating the first field's length as the
        // fixed share of the limit.
        @Override
        public void afterTextChanged(Editable mEditable) {
            int length = mEditable.toString().length();
            int length_one = mTvOne.getText().toString().length();
            int select_two = mTvTwo.getSelectionStart(); //当前光标位置
            int allLength = length + length_one;
            if (allLength > maxLenth) {
                ToastUtil.showToast(getResources().getString(R.string.doctor_advise_content_length));
                if (flyVoiceUtils != null)
                    flyVoiceUtils.close();

                String content = mEditable.toString();
                String contentFront = content.substring(0, select_two);
                String contentLater = content.substring(select_two, length);
                int lengthTwo = maxLenth - length_one - contentLater.length();
                contentFront = contentFront.substring(0, lengthTwo);
                String contentTwoNew = StringUtil.joinString(contentFront, contentLater);

                mTvTwo.setText(contentTwoNew);
                mTvTextnum.setText(StringUtil.joinString(String.valueOf(maxLenth), "/", String.valueOf(maxLenth)));
                mTvTwo.setSelection(lengthTwo);
            } else {
                mTvTextnum.setText(StringUtil.joinString(String.valueOf(allLength), "/", String.valueOf(maxLenth)));
            }
        }
    };

    /**
     * Touching the second field gives it focus, so update() sees hasFocus() and inserts dictation
     * there. Returning false lets the EditText still handle the touch normally.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mTvTwo.requestFocus();
            return false;
        }
    };

    /**
     * bind must run before initData, which reads and writes the bound views; rxPermissions must
     * exist before onClick can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_advise);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        flag = mIntent.getStringExtra("flag");
        // In import mode, advise and notice are joined with a blank line, cut to maxLenth, and
        // used as the second field's text.
        if (flag.equals("import")) {
            bean = new TemplateBean();
            advise = mIntent.getStringExtra("advise");
            notice = mIntent.getStringExtra("notice");
            oldContent = StringUtil.joinString(advise, "\n\n", notice);
            if (oldContent.length() > maxLenth)     //超出字数
                oldContent = oldContent.substring(0, maxLenth);
            mTvTwo.setText(oldContent);
            mTvTextnum.setText(StringUtil.joinString(String.valueOf(oldContent.length()), "/", String.valueOf(maxLenth)));
            mTvTwo.setOnTouchListener(mTouchListener);
        } else if (flag.equals("importedit")) {
            notice = mIntent.getStringExtra("advise");
            oldContent = StringUtil.joinString(advise, notice);
            if (oldContent.length() > maxLenth)
                oldContent = oldContent.substring(0, maxLenth);
            mTvTwo.setText(oldContent);
            mTvTextnum.setText(StringUtil.joinString(String.valueOf(oldContent.length()), "/", String.valueOf(maxLenth)));
            mTvTwo.setOnTouchListener(mTouchListener);
        } else {
            advise = mIntent.getStringExtra("advise");
            mTvOne.setHint("请输入建议");
            oldContent = StringUtil.joinString(advise, notice);
            if (advise.length() > maxLenth)
                advise = advise.substring(0, maxLenth);
            mTvOne.setText(advise);
            mTvTwo.setVisibility(View.GONE);
            mTvTextnum.setText(StringUtil.joinString(String.valueOf(advise.length()), "/", String.valueOf(maxLenth)));
            mTvOne.setSelection(advise.length());
        }
        mTvOne.requestFocus();
        setToolbar(mToolbar);
        mToolbar.setNavigationIcon(null);
        mToolbarTitle.setText("医生建议");
        mToolbar.setOnMenuItemClickListener(onMenuItemClick);
        // The watchers are attached after the prefill, so the setText calls above do not trigger
        // them.
        mTvOne.addTextChangedListener(mTextWatcher_one);
        mTvTwo.addTextChangedListener(mTextWatcher_two);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single "确定" (confirm) item, shown in the bar when there is room.
        menu.add(1, 1, 1, "确定");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * Returns true only when the first field is blank and the second field's untrimmed text equals
     * oldContent exactly.
     */
    private boolean isContentChange() {
        boolean isEdited = false;
        if (StringUtil.isEmpty(mTvOne.getText().toString().trim()) && oldContent.equals(mTvTwo.getText().toString()))
            isEdited = true;
        return isEdited;
    }

    @OnClick({R.id.layout_voice})
    public void onClick() {
        // The counter reads "800/800" once the limit is hit, so a counter that starts with
        // maxLenth means there is no room left for dictation.
        if (mTvTextnum.getText().toString().trim().startsWith(String.valueOf(maxLenth))) {
            ToastUtil.showToast(getResources().getString(R.string.doctor_advise_content_length));
            return;
        }
        // The subscription is registered through addSubscription. On grant, a fresh IFlyVoiceUtils
        // starts listening and reports recognised text back through update().
        addSubscription(rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            flyVoiceUtils = new IFlyVoiceUtils(mActivity);
                            flyVoiceUtils.startVoice();
                            flyVoiceUtils.setUpdate(DoctorAdviseActivity.this);
                        } else {
                            // On denial, a dialog offers to open this app's system settings page;
                            // declining it does nothing.
                            new EaseAlertDialog(DoctorAdviseActivity.this, R.string.voice_permission, R.string.voice_permission_tip,
                                    null, new EaseAlertDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    if (!confirmed)
                                        return;
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);

                                }
                            }, R.string.setting_permission).show();
                        }
                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the toolbar confirm item is the way out that sets a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void update(String m_resultTxt) {
        int editLenhth = mTvOne.getText().toString().length();
        int editLenhth_two = mTvTwo.getText().toString().length();
        int value = m_resultTxt.length();
        int lastlength = maxLenth - (editLenhth + editLenhth_two);
        if (editLenhth + editLenhth_two < maxLenth) {
            if (mTvTwo.hasFocus()) {
                int select = mTvTwo.getSelectionStart();
                String content_all = mTvTwo.getText().toString(); // 编辑框全部内容
                String content_before = content_all.substring(0, select); // 编辑框光标之前的内容
                String content_after = content_all.substring(select, content_all.length());// 编辑框光标之后的内容
                // Example: the fields total 790 chars, so lastlength is 10, and a 15-char result
                // is cut to its first 10 chars.
                if ((value - lastlength) > 0) {
                    m_resultTxt = m_resultTxt.substring(0, lastlength);
                } else if (m_resultTxt.equals("。") && content_before.endsWith("。")) {//光标前一个字符是句号，则不在插入句号。
                    m_resultTxt = "";
                }
                mTvTwo.setText(StringUtil.joinString(content_before, m_resultTxt, content_after));
                // The cursor moves to just after the inserted text; setText also runs this field's
                // watcher, which sees a total within the limit.
                mTvTwo.setSelection(select + m_resultTxt.length());
            } else {
                int select = mTvOne.getSelectionStart();
                String content_all = mTvOne.getText().toString(); // 编辑框全部内容
                String content_before = content_all.substring(0, select); // 编辑框光标之前的内容
                String content_after = content_all.substring(select, content_all.length());// 编辑框光标之后的内容
                if ((value - lastlength) > 0) {
                    m_resultTxt = m_resultTxt.substring(0, lastlength);
                } else if (m_resultTxt.equals("。") && content_before.endsWith("。")) {//光标前一个字符是句号，则不在插入句号。
                    m_resultTxt = "";
                }
                mTvOne.setText(StringUtil.joinString(content_before, m_resultTxt, content_after));
                mTvOne.setSelection(select + m_resultTxt.length());
            }
        } else {
            // With no room left, a toast is shown and dictation is stopped.
            ToastUtil.showToast(getResources().getString(R.string.doctor_advise_content_length));
            if (flyVoiceUtils != null)
                flyVoiceUtils.close();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops any dictation still running when the screen is destroyed.
        super.onDestroy();
        if (flyVoiceUtils != null)
            flyVoiceUtils.close();
    }
}
