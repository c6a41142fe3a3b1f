/*
 * Lets the user edit one drug entry, passed as a serializable DrugsBean under the "bean" extra,
 * and returns it with result code 11 when the toolbar's confirm item is tapped. initData fills the
 * screen from the bean through setContent and adds a watcher that keeps the per-dose amount in a
 * limited numeric form. initDate then builds the quantity choices (1 up to the bean's maximum) and
 * the frequency choices from a string array, creates both pickers and opens the quantity picker.
 * Picker selections and the public setSuggest methods update fields and views, and the menu
 * handler copies them into the same bean. A hint popup, shown until the user closes it once, is
 * triggered by a delayed click on the name view after each resume.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.ui.widget.MyPopTools;
import com.app.shiheng.ui.widget.ReplyDialogFragment;
import com.app.shiheng.ui.widget.SuggestEditPopupWindow;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.bigkoo.pickerview.OptionsPickerView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 编辑用药
 */
public class ModifyDrugsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_drug_icon)
    ImageView mIvDrugIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_use)
    TextView mIvUse;
    @BindView(R.id.iv_num_tip)
    TextView mIvNumTip;
    @BindView(R.id.iv_num_value)
    TextView mIvNumValue;
    @BindView(R.id.layout_num)
    RelativeLayout mLayoutNum;
    @BindView(R.id.iv_frequency_tip)
    TextView mIvFrequencyTip;
    @BindView(R.id.iv_frequency_value)
    TextView mIvFrequencyValue;
    @BindView(R.id.layout_frequency)
    RelativeLayout mLayoutFrequency;
    @BindView(R.id.iv_metering_tip)
    TextView mIvMeteringTip;
    @BindView(R.id.iv_metering_value)
    EditText mIvMeteringValue;
    @BindView(R.id.iv_metering_value_other)
    TextView mIvMeteringValueOther;
    @BindView(R.id.layout_metering)
    RelativeLayout mLayoutMetering;
    @BindView(R.id.iv_advice_tip)
    TextView mIvAdviceTip;
    @BindView(R.id.iv_advice_value)
    TextView mIvAdviceValue;
    @BindView(R.id.iv_num_hint)
    TextView mIvNumHint;
    @BindView(R.id.activity_modify_drugs)
    RelativeLayout mActivityModifyDrugs;

    /**
     * Same object as this, set in onCreate; serves as the host for IME hiding, analytics events,
     * the advice dialog and the hint popup.
     */
    private ModifyDrugsActivity mActivity;
    private Intent mIntent;
    /**
     * The bean read from the launch intent, or null when none was passed, in which case setContent
     * is skipped; the menu handler edits it in place and puts it back into that same intent as the
     * result.
     */
    private DrugsBean mDrugsBean;
    SuggestEditPopupWindow mPopupWindow;

    /**
     * buyUnit is appended to the chosen quantity; unit labels the per-dose field, which falls back
     * to "/次" when unit is empty.
     */
    private String buyUnit;
    private String unit;
    /**
     * Quantity as text: it starts from the bean's dosage, with empty or "0" read as "1", is
     * replaced by each quantity pick, and is written back as the dosage on confirm.
     */
    String buyUnitValue;

    /**
     * Draft advice text passed to the reply dialog each time it opens and replaced through
     * setSuggestCacheContent.
     */
    private String editCache = "";

    /**
     * Maximum quantity from the bean; a value of 1 or less, including the 0 left when no bean was
     * passed, still yields the single choice "1".
     */
    private int maxNum;
    private OptionsPickerView numPopWindow = null;
    private OptionsPickerView frequencyPopWindow = null;
    /**
     * Backing lists for the two pickers; a picker's options1 index maps straight to an entry here.
     */
    private ArrayList<String> optionsNum = new ArrayList<>();
    private ArrayList<String> optionsFrequency = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_drugs);
        ButterKnife.bind(this);
        mActivity = this;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(mToolbar);
        mToolbarTitle.setText("编辑药品");

        mToolbar.setOnMenuItemClickListener(onMenuItemClick);
        mIntent = getIntent();
        mDrugsBean = (DrugsBean) mIntent.getSerializableExtra("bean");
        if (mDrugsBean != null) {
            setContent(mDrugsBean);
        }

        //处理用量格式输入
        mIvMeteringValue.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edt) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Corrects the text as it is typed, and each setText re-enters this method with the
            // corrected text, which then passes unchanged. A leading zero before a digit is
            // dropped, so "05" becomes "5", while "0" alone and "0." stay.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int caLength = s.toString().length();
                if (caLength >= 2) {
                    if (!s.toString().startsWith("0.")) {
                        if (s.toString().startsWith("0")) {
                            mIvMeteringValue.setText(s.toString().substring(1, caLength));
                            mIvMeteringValue.setSelection(caLength - 1);
                        }
                    }
                }

                float m = 0f;
                // With a decimal point, a leading "." becomes "0.", only one digit is kept after
                // the last ".", so "1.23" becomes "1.2", and any text starting with "500" is cut
                // back to "500".
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        s = "0.";
                        caLength = s.toString().length();
                        mIvMeteringValue.setText(s.toString().substring(0, caLength));
                        mIvMeteringValue.setSelection(caLength);
                    }
                    if (caLength - s.toString().lastIndexOf(".") >= 3) {
                        mIvMeteringValue.setText(s.toString().substring(0, caLength - 1));
                        mIvMeteringValue.setSelection(caLength - 1);
                    }
                    if (s.toString().startsWith("500")) {
                        mIvMeteringValue.setText("500");
                        mIvMeteringValue.setSelection(3);
                    }
                } else {
                    // Without a point the number is capped at 500 by dropping the last character:
                    // "501" becomes "50" and "5001" becomes "500"; empty text counts as 0.
                    m = StringUtil.isEmpty(s.toString()) ? 0 : Float.parseFloat(s.toString());
                    if (m > 500.00f) {
                        mIvMeteringValue.setText(s.toString().substring(0, caLength - 1));
                        mIvMeteringValue.setSelection(caLength - 1);
                    }
                }
            }
        });
        // initDate runs after setContent so that maxNum already holds the bean's maximum when the
        // quantity choices are built.
        initDate();
    }

    private void setContent(DrugsBean bean) {
        try {
            // showImage declares UnsupportedEncodingException; if it is thrown, it is only logged
            // and the rest of the screen is still filled.
            GlideManager.showImage(mActivity, bean.getImageURL(), 100, R.drawable.default_drug_icon, mIvDrugIcon);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        buyUnit = bean.getBuyUnit();
        unit = bean.getUnit();
        maxNum = bean.getMaximum();

        mTvName.setText(StringUtil.joinString(bean.getDrug(), "  ", bean.getSpecifications()));
        mIvUse.setText(bean.getUsage());

        buyUnitValue = bean.getDosage();
        if (StringUtil.isEmpty(buyUnitValue) || buyUnitValue.equals("0")) {
            buyUnitValue = "1";
        }
        // The hint shows the limit, so a maxNum of 5 gives "(限额5份)"; the quantity view joins
        // buyUnitValue and buyUnit and trims the result.
        mIvNumHint.setText(StringUtil.joinString("(限额", String.valueOf(maxNum), "份)"));
        mIvNumValue.setText(StringUtil.joinString(buyUnitValue, buyUnit).trim());

        mIvFrequencyValue.setText(bean.getFrequency());

        String frequencyValue1 = bean.getFrequencyDosage();

        // setContent runs before the watcher is added, so this stored amount is shown without the
        // watcher's corrections; an empty or "0" amount leaves the field blank.
        if (StringUtil.isNotEmpty(frequencyValue1) && !frequencyValue1.equals("0")) {
            mIvMeteringValue.setText(frequencyValue1);
            mIvMeteringValue.setSelection(frequencyValue1.length());
        }


        if (StringUtil.isEmpty(unit)) {
            mIvMeteringValueOther.setText("/次");
        } else {
            mIvMeteringValueOther.setText(unit);
        }

        mIvAdviceValue.setText(bean.getAdvice());
    }

    @OnClick({R.id.tv_name, R.id.layout_num, R.id.layout_frequency, R.id.layout_advice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                //悬浮框
                popDoctorFilterWindow();
                break;
            case R.id.layout_num:
                ApplicationUtils.hideIme(mActivity);
                MobclickAgent.onEvent(mActivity, "a0004");
                numPopWindow.show();
                break;
            case R.id.layout_frequency:
                ApplicationUtils.hideIme(mActivity);
                MobclickAgent.onEvent(mActivity, "a0006");
                frequencyPopWindow.show();
                break;
            case R.id.layout_advice:
                MobclickAgent.onEvent(mActivity, "a0007");
                ReplyDialogFragment fragment = new ReplyDialogFragment();
                fragment.initDatas(mActivity, mIvAdviceValue.getText().toString(), 50, "editdrug", editCache);
                fragment.show(mActivity.getSupportFragmentManager(), "tag");
                break;
        }
    }

    /**
     * Replaces the shown advice text; the menu handler later reads the advice back from this view.
     */
    public void setSuggestContent(String content) {
        mIvAdviceValue.setText(content);
    }

    /**
     * Keeps an unsaved draft so that the next advice dialog is opened with it.
     */
    public void setSuggestCacheContent(String content) {
        editCache = content;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single "确定" item, and the toolbar listener saves and finishes for any item
        // clicked.
        menu.add(1, 1, 1, "确定");
        MenuItem item = menu.getItem(0);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Writes the form back into the received bean: a "无" frequency and a blank or "0"
            // per-dose amount are stored as empty strings and the advice is trimmed, then the bean
            // goes back in the launching intent with result code 11 before finish.
            mDrugsBean.setDosage(buyUnitValue);
            if (mIvFrequencyValue.getText().toString().equals("无")) {
                mDrugsBean.setFrequency("");
            } else {
                mDrugsBean.setFrequency(mIvFrequencyValue.getText().toString());
            }

            String meteringV = mIvMeteringValue.getText().toString().trim();

            if (StringUtil.isNotEmpty(meteringV)) {
                if (meteringV.equals("0")) {
                    mDrugsBean.setFrequencyDosage("");
                } else {
                    mDrugsBean.setFrequencyDosage(meteringV);
                }
            } else {
                mDrugsBean.setFrequencyDosage("");
            }

            mDrugsBean.setAdvice(mIvAdviceValue.getText().toString().trim());

            mIntent.putExtra("bean", mDrugsBean);
            setResult(11, mIntent);
            finish();
            return true;
        }
    };

    private void initDate() {
        String[] frequency = getResources().getStringArray(R.array.frequency);
        int frequSize = frequency.length;
        // The choices count from 1, so a maxNum of 3 gives "1", "2", "3".
        if (maxNum <= 1) {
            optionsNum.add(String.valueOf(1));
        } else {
            for (int i = 1; i <= maxNum; i++) {
                optionsNum.add(String.valueOf(i));
            }
        }

        for (int j = 0; j < frequSize; j++) {
            optionsFrequency.add(frequency[j]);
        }
        initNumCircle();
        initFrequencyCircle();
        // A simulated tap goes through onClick like a real one, so the quantity picker opens and
        // its event is logged as soon as the screen is set up.
        mLayoutNum.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A background thread waits 2 seconds and then clicks the name view on the UI thread,
        // which runs popDoctorFilterWindow; this repeats on every resume, and the popup's own
        // checks decide whether it appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvName.performClick();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the non-cyclic, cancelable quantity picker; quantity picks are handled by
     * genderSelectedListener.
     */
    private void initNumCircle() {
        numPopWindow = new OptionsPickerView(context);
        numPopWindow.setPicker(optionsNum);
        //是否循环滚动
        numPopWindow.setCyclic(false);
        numPopWindow.setCancelable(true);
        numPopWindow.setOnoptionsSelectListener(genderSelectedListener);
    }

    private void initFrequencyCircle() {
        frequencyPopWindow = new OptionsPickerView(context);
        frequencyPopWindow.setPicker(optionsFrequency);
        frequencyPopWindow.setCyclic(false);
        frequencyPopWindow.setCancelable(true);
        frequencyPopWindow.setOnoptionsSelectListener(frequencySelectedListener);
    }

    private OptionsPickerView.OnOptionsSelectListener frequencySelectedListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int option3) {
            // options1 indexes optionsFrequency; an empty entry leaves the shown frequency
            // unchanged.
            String frequency = optionsFrequency.get(options1);
            if (StringUtil.isNotEmpty(frequency)) {
                mIvFrequencyValue.setText(frequency);
            }
        }
    };

    private OptionsPickerView.OnOptionsSelectListener genderSelectedListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int option3) {
            // buyUnitValue is replaced even when the picked text is empty, but the view is updated
            // only for non-empty text.
            buyUnitValue = optionsNum.get(options1);
            if (StringUtil.isNotEmpty(buyUnitValue)) {
                mIvNumValue.setText(StringUtil.joinString(buyUnitValue, buyUnit).trim());
            }
        }
    };

    /**
     * The current hint popup, or null before the first one; each popDoctorFilterWindow call
     * dismisses a showing popup before making a new one.
     */
    private PopupWindow mPopupWindowHint;
    /**
     * Becomes true in onDestroy and is never reset.
     */
    private boolean mDestroyed;

    @Override
    protected void onDestroy() {
        // The flag is set and a showing popup dismissed before super.onDestroy, so no popup stays
        // on the window once the activity is destroyed.
        mDestroyed = true;
        if (mPopupWindowHint != null && mPopupWindowHint.isShowing()) {
            mPopupWindowHint.dismiss();
        }
        super.onDestroy();
    }

    private void popDoctorFilterWindow() {
        // The flag key joins "drugPop" with the signed-in user's mobile, so each user gets the
        // hint until closing it once, when the close button stores 1 under that key.
        String drugPopFlag = StringUtil.joinString("drugPop", UserManager.getInstance().getUser().getMobile());
        int popupFlag = SharedPreferencesUtils.getInt(context, drugPopFlag);
        if (mActivity != null && popupFlag != 1) {
            if (mPopupWindowHint != null && mPopupWindowHint.isShowing()) {
                mPopupWindowHint.dismiss();
            }
            mPopupWindowHint = new MyPopTools(ConstantConfig.POP_UPTODOWN).getPopWindow(R.layout.modifydrug_pop, mActivity, -1);
            // The popup is made non-focusable so it does not take focus away from the form while
            // it is shown.
            mPopupWindowHint.setFocusable(false);
            mPopupWindowHint.getContentView();
            TextView closeTv = (TextView) mPopupWindowHint.getContentView().findViewById(R.id.close_btn);
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils.putInt(context, drugPopFlag, 1);
                    mPopupWindowHint.dismiss();
                }
            });
            // The delayed click can arrive after finish(), so the popup is shown only while the
            // activity is neither finishing nor destroyed.
            if (mActivity != null && !mActivity.isFinishing() && !mDestroyed) {
                mPopupWindowHint.showAtLocation(mTvName, Gravity.TOP, 0, 0);
            }
        }
    }
}
