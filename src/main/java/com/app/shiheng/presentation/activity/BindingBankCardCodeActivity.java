/*
 * Second step of binding or replacing a bank card: the user requests a code for the signed-in
 * user's mobile number and submits it with the card details from the launching intent. Requesting
 * a code starts a one-second countdown that locks the request label, then calls the presenter. The
 * next-step button checks that the code is non-empty, builds a map of the code plus intent extras,
 * and sends it through bindingBankCard. On success it posts an event string chosen by isBindedCard
 * and opens WalletActivity. Failures show an error unless the activity is finishing.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.BankCardPresenter;
import com.app.shiheng.presentation.view.BankcardView;
import com.app.shiheng.ui.widget.CleanableEditText;
import com.app.shiheng.ui.widget.ShadowImageView;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BindingBankCardCodeActivity extends BaseActivity<BankCardPresenter> implements BankcardView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_code_hint)
    TextView tvCodeHint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ontainCode)
    TextView tvOntainCode;
    @BindView(R.id.et_code)
    CleanableEditText etCode;
    @BindView(R.id.iv_nextStep)
    ShadowImageView ivNextStep;
    private BindingBankCardCodeActivity mActivity;
    /**
     * Launching intent; supplies every card field sent to bindingBankCard and the isBindedCard
     * flag read on success.
     */
    private Intent intent;
    private String phoneNumber = "";
    /**
     * Seconds left in the countdown; reset to 60 when it reaches zero.
     */
    private int recLen = 60;
    /**
     * Latest countdown timer, kept so onDestroy can cancel it.
     */
    private Timer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bankcard_code);
        mActivity = this;
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks that would otherwise update views of a destroyed
        // activity.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        setToolbar(toolbar);
        toolbarTitle.setText("填写验证码");
        phoneNumber = UserManager.getInstance().getUser().getMobile();
        tvPhone.setText(StringUtil.formatPhone(phoneNumber));
        presenter = new BankCardPresenter(this);
    }

    @Override
    public void setError(HttpException t) {
        super.setError(t);
        // Errors that arrive after the activity has started finishing are dropped rather than
        // shown.
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                ErrorUtils.showError(context, t);
            }
        }
    }

    @Override
    public void setContent(BankCardBean bankCardBean) {
    }

    @Override
    public void setBankList(List<BankBean> bankBeans) {

    }

    @Override
    public void setSucceed(String msg) {
        ToastUtil.showToast(msg);
        // A missing isBindedCard extra counts as true, so the default is the updateCard event;
        // only an explicit false posts bindingCard.
        if (intent.getBooleanExtra("isBindedCard", true)){
            EventBusManager.post("updateCard");
        }else{
            EventBusManager.post("bindingCard");
        }
       // This local intent shadows the field; this activity stays on the back stack after
       // WalletActivity opens.
       Intent intent = new Intent();
        intent.setClass(this, WalletActivity.class);
        startActivity(intent);
    }

    @Override
    public void obtainCodeSucceed(String msg) {
        ToastUtil.showToast(msg);
    }

    @OnClick({R.id.tv_ontainCode, R.id.iv_nextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ontainCode:
                obtainCode();
                break;
            case R.id.iv_nextStep:
                // Whitespace-only input counts as empty, and the code sent is trimmed the same
                // way.
                if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                Map<String, Object> mMap = new HashMap<>();
                mMap.put("code", etCode.getText().toString().trim());
                mMap.put("cardholderName", intent.getStringExtra("cardholderName"));
                mMap.put("identifier", intent.getStringExtra("identifier"));
                mMap.put("bank", intent.getStringExtra("bank"));
                mMap.put("cardNo", intent.getStringExtra("cardNo"));
                mMap.put("branch", intent.getStringExtra("branch"));
                mMap.put("openingLocation", intent.getStringExtra("openingLocation"));
                // areaCode travels as an int and falls back to 0 if absent; the other values are
                // strings, and any missing extra goes in as null.
                mMap.put("areaCode", intent.getIntExtra("areaCode", 0));
                presenter.bindingBankCard(mMap);
                break;
            default:
                break;
        }
    }

    private void obtainCode() {
        // The countdown starts before the request, so the label is locked even if the request
        // later fails.
        taskTimer();
        presenter.obtainCode(phoneNumber, 10);
    }

    private void taskTimer() {
        final Timer timer = new Timer();
        codeTimer = timer;
        tvOntainCode.setClickable(false);
        timer.schedule(new TimerTask() {
            public void run() {
                BindingBankCardCodeActivity.this.runOnUiThread(new Runnable() {
                    // UI thread
                    @Override
                    public void run() {
                        // The task runs at once and then every second. Starting from 60, the first
                        // tick shows 59s. The sixtieth tick brings the count to 0, cancels the
                        // timer, re-enables the label, restores its request text and resets the
                        // count.
                        recLen--;
                        tvOntainCode.setText(recLen + "s");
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
