/*
 * Shows the result of a withdrawal. It reads the amount string and the optional bank card that
 * WithdrawActivity put in the launching intent and displays them. The next-step button posts a
 * "withdrawSucceed" event and moves on to WalletActivity.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.utils.StringUtil;

/**
 * Describe:提现成功
 */
public class WithdrawSucceedActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_nextStep)
    ImageView ivNextStep;
    @BindView(R.id.tv_BankName)
    TextView tvBankName;
    BankCardBean bankCardBean;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_succeed);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        // Null when the sender had no card; the bank line then keeps its layout text.
        bankCardBean = (BankCardBean) intent.getSerializableExtra("bankCardBean");
        setToolbar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.withdraw));
        if (bankCardBean != null) {
            String n = bankCardBean.getCardNo();
            // Keeps the last four characters, so "1234567890123456" gives "3456"; numbers of four
            // or fewer characters show in full.
            n = n.length() > 4 ? n.substring(n.length() - 4, n.length()) : n;
            tvBankName.setText(StringUtil.joinString(bankCardBean.getBankName(), "(", n, ")"));
        }
        // The amount is read as a String already formatted by the sender, not as a number.
        tvMoney.setText(StringUtil.joinString(intent.getStringExtra("money"), " 元"));
    }

    @OnClick(R.id.iv_nextStep)
    public void onClick() {
        EventBusManager.post("withdrawSucceed");
        // Reuses the incoming intent, extras included, retargeted at WalletActivity.
        intent.setClass(this, WalletActivity.class);
        startActivity(intent);
        // finish closes this screen so it does not stay under the wallet.
        finish();
    }
}
