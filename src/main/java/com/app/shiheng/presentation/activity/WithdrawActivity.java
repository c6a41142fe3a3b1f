/*
 * Runs the withdrawal screen. It shows the withdrawable balance from the launching intent and the
 * bank card fetched through the presenter, collects an amount and a verification code, and asks
 * the presenter for a fee preview. The preview arrives in showTactorage, which opens a confirm
 * dialog. Confirming sends the withdrawal, and setSucceed forwards the card and the formatted
 * arrival amount to WithdrawSucceedActivity. A one-second Timer drives the sixty-second code
 * countdown, and onDestroy cancels it.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.data.model.wallet.TactorageBean;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.WithdrawPresenter;
import com.app.shiheng.presentation.view.WithdrawView;
import com.app.shiheng.ui.widget.CleanableEditText;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe:我的-钱包-提现
 */
public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawView {

    /**
     * Cleared in onDestroy, so a late setError callback skips showing a dialog on a destroyed
     * screen.
     */
    private WithdrawActivity mActivity;
    private Intent mIntent;
    /**
     * Withdrawable balance read from the launching intent's "money" extra, or 0 when the extra is
     * absent; it is the upper bound for inputMoney.
     */
    private double money = 0;
    /**
     * Set only when setContent receives a non-null card; otherwise it stays null and setSucceed
     * leaves it out of the success intent.
     */
    BankCardBean bankCardBean;
    /**
     * Entered amount in cents, set on the next-step click; showTactorage formats it for the
     * dialog, so it must be set before the preview request goes out.
     */
    int inputMoney;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_can_withdraw_money)
    TextView tvCanWithdrawMoney;
    @BindView(R.id.tv_withdraw_money)
    CleanableEditText tvWithdrawMoney;
    @BindView(R.id.tv_ontainCode)
    TextView tvOntainCode;
    @BindView(R.id.et_code)
    CleanableEditText etCode;
    @BindView(R.id.iv_nextStep)
    ImageView ivNextStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        mActivity = this;
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        setToolbar(toolbar);
        money = mIntent.getDoubleExtra("money", 0);
        // Colors only the amount: the span starts after the label and ends after the formatted
        // amount, so a 6-character label and "100.00" give the span 6 to 12.
        StringUtil.setStringColor(this, R.color.red_ff3d3a, tvCanWithdrawMoney, StringUtil.joinString("可提现金额 ", StringUtil.formatMoney(money), " 元！")
                , "可提现金额 ".length(), "可提现金额 ".length() + StringUtil.formatMoney(money).length());
        toolbarTitle.setText(getResources().getString(R.string.affirm_withdraw));
        // The presenter is created after the views are bound, and the card request follows at
        // once; its result arrives in setContent.
        presenter = new WithdrawPresenter(this);
        presenter.getMyBankCard();
    }

    @Override
    public void setContent(BankCardBean bean) {
        if (bean != null) {
            bankCardBean = bean;
            tvAccountName.setText(bean.getCardholderName());
            tvAccountNumber.setText(StringUtil.formatCardNoBySpace(bean.getCardNo(), 4));
        }
    }

    @Override
    public void setSucceed(String s) {
        ToastUtil.showToast(s);
        Intent intent = new Intent();
        if (bankCardBean != null)
            intent.putExtra("bankCardBean", bankCardBean);
        // lastMoney comes from the most recent fee preview and is passed as a String, which the
        // success screen reads with getStringExtra.
        intent.putExtra("money", lastMoney);
        intent.setClass(this, WithdrawSucceedActivity.class);
        startActivity(intent);
        // finish closes this screen so it is not left on the back stack under the success page.
        finish();
    }

    @Override
    public void setError(HttpException e) {
        super.setError(e);
        // Shows the error only while the activity is alive; mActivity is null after onDestroy.
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, e);
        }
        // Closes the loading dialog opened before the preview request, whichever request failed.
        LoadDataProgressUtil.dismissLoadDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no code was ever requested; cancelling stops the countdown task from posting
        // view updates after destruction.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        mActivity = null;
    }

    @Override
    public void obtainCodeSucceed(String s) {
        ToastUtil.showToast(s);
    }

    @OnClick({R.id.tv_ontainCode, R.id.iv_nextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ontainCode:
                obtainCode();
                break;
            case R.id.iv_nextStep:
                // Checks run in order (amount present, code present, amount parses, amount within
                // balance); the first failure shows a toast and returns.
                if (StringUtil.isEmpty(tvWithdrawMoney.getText().toString().trim())) {
                    ToastUtil.showToast("提现金额不能为空");
                    return;
                }
                if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showToast("验证码不能为空");
                    return;
                }
                // convert yuan to cents, rounding to avoid floating point truncation
                try {
                    // For example, "0.29" times 100 is 28.999999999999996, which Math.round turns
                    // into 29 where a plain cast would give 28.
                    inputMoney = (int) Math.round(Double.parseDouble(tvWithdrawMoney.getText().toString().trim()) * 100);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("提现金额格式不正确");
                    return;
                }
                // Rejects amounts larger than the balance held in money.
                if (inputMoney > money) {
                    ToastUtil.showToast("输入的金额不能大于可提现金额");
                    return;
                }
                // The loading dialog is dismissed again in showTactorage or setError.
                LoadDataProgressUtil.showLoadDialog(mActivity);
                // Only the amount goes into the preview request; the code is sent later from the
                // confirm dialog.
                presenter.withDrawTaxMoney(inputMoney);
                break;

        }
    }

    private void obtainCode() {
        // The countdown starts before the request, so the button stays locked even if the request
        // fails.
        taskTimer();
        // Sends the logged-in user's mobile number with the constant 11; the reply arrives in
        // obtainCodeSucceed.
        presenter.obtainCode(UserManager.getInstance().getUser().getMobile(), 11);
    }

    DefineDialog defineDialog;
    /**
     * Formatted arrival amount from the latest preview; null until showTactorage receives a bean.
     */
    private String lastMoney;
    @Override
    public void showTactorage(final TactorageBean bean) {
        // Stays empty when bean is null, so the dialog still opens but shows no figures, and its
        // confirm button only dismisses it.
        String content="";
        LoadDataProgressUtil.dismissLoadDialog();
        if (bean != null) {
            lastMoney = StringUtil.formatMoney(bean.getArrivalAmount());
            content = StringUtil.joinString("提现金额：", StringUtil.formatMoney(inputMoney), "元\n"
                    , "提现手续费：", StringUtil.formatMoney(bean.getCommission()), "元\n", "实际到账金额：", StringUtil.formatMoney(bean.getArrivalAmount()), "元");
        }
        defineDialog = new DefineDialog(this, "确认提现", content);
        defineDialog.setContentGravity(Gravity.LEFT)
                .setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defineDialog.dismiss();
                    }
                }).setRightListener("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defineDialog.dismiss();
                if (bean == null) {
                    return;
                }
                // Sends the preview's arrival amount and commission rather than inputMoney,
                // together with the code as read when the user confirms.
                presenter.withDrawMoney(bean.getArrivalAmount(), bean.getCommission(), etCode.getText().toString().trim());
            }
        });
        // Outside taps cannot dismiss the dialog, so the user must choose cancel or confirm.
        defineDialog.setCanceledOnTouchOutside(false);
        defineDialog.show();
    }

    //最多保存两位小数
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.tv_withdraw_money)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: "12.345" has length 6 and its last dot at index 2, so offset is 4 and the last
        // character is cut, giving "12.34".
        int offset = s.toString().length() - s.toString().lastIndexOf(".");
        int since = s.toString().length() - 1;
        // The contains check is needed because lastIndexOf returns -1 without a dot, which would
        // make offset the length plus one.
        if (s.toString().contains(".") && offset >= 4) {
            // setText fires this watcher again, so a pasted "1.2345" loses one digit per pass
            // until offset drops to 3.
            tvWithdrawMoney.setText(s.toString().substring(0,
                    since));
            // Moves the cursor to the end, since setText resets it.
            tvWithdrawMoney.setSelection(tvWithdrawMoney.getText().length());
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED, value = R.id.tv_withdraw_money)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.tv_withdraw_money)
    void afterTextChanged(Editable s) {

    }

    private int recLen = 60;
    private Timer codeTimer;

    private void taskTimer() {
        final Timer timer = new Timer();
        codeTimer = timer;
        // The button is locked at once, so a second countdown cannot start while this one runs.
        tvOntainCode.setClickable(false);
        // No initial delay and a 1000 ms period: the first tick runs at once and shows "59s", and
        // the sixtieth tick reaches 0 about 59 seconds later.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread; recLen and the view are touched only on
                // the UI thread.
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        recLen--;
                        tvOntainCode.setText(recLen + "s");
                        // At zero the timer stops, the button unlocks, and recLen goes back to 60
                        // for the next request.
                        if (recLen <= 0) {
                            timer.cancel();
                            tvOntainCode.setClickable(true);
                            tvOntainCode.setText("获取验证码");
                            recLen = 60;
                        }
                    }
                });
            }
        }, 0, 1000);
    }
}
