/*
 * Shows the bank card bound to the user's account and opens BindingBankardActivity to bind a card
 * or change it. onCreate binds the views and stores the launching intent, then initData reads its
 * "isBinding" extra to show or hide the card panel and asks BankCardPresenter for the card. The
 * reply comes back through setContent, which fills the panel, or through setError, where code
 * 304101 hides it. Both callbacks update isBindedCard, and onClick reads that flag to decide which
 * extras go to the next screen.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.BankCardPresenter;
import com.app.shiheng.presentation.view.BankcardView;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.GlideApp;
import com.app.shiheng.utils.StringUtil;

import java.util.List;

public class MyBankCardActivity extends BaseActivity<BankCardPresenter> implements BankcardView{

    @BindView(R.id.layout_bank_card_info)
    RelativeLayout layoutBankCardInfo;
    @BindView(R.id.tv_btn_text)
    TextView tvBtnText;
    @BindView(R.id.tv_bankName)
    TextView tvBankName;
    @BindView(R.id.tv_bankcard_no)
    TextView tvBankcardNo;
    @BindView(R.id.tv_holder_name)
    TextView tvHolderName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sunbbankname)
    TextView tvSunbbankname;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_nextStep)
    ImageView ivNextStep;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    /**
     * Cleared when the launching intent or error code 304101 says no card is bound, and set again
     * when a card is returned. onClick uses it to decide what to pass on.
     */
    private boolean isBindedCard=true;

    /**
     * The last card passed to setContent; it stays null until a card arrives, and onClick forwards
     * it only while isBindedCard is true.
     */
    private BankCardBean bankCardBean;
    /**
     * The launching intent, stored in onCreate before initData runs, because initData reads its
     * extra.
     */
    private Intent intent;
    /**
     * Set to this in onCreate; setError checks it and the finishing state before showing an error.
     */
    private MyBankCardActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bankcard);
        ButterKnife.bind(this);
        mActivity=this;
        intent = getIntent();
        // initData must come after ButterKnife.bind and the intent assignment, since it uses both
        // the bound views and the intent.
        initData();

    }

    @Override
    public void initData() {
        toolbarTitle.setText(getResources().getString(R.string.my_bankcard));
        setToolbar(toolbar);

        // If "isBinding" is missing it defaults to false, so the panel starts hidden and the
        // button shows the bind-card label.
        if (intent.getBooleanExtra("isBinding",false)){
            layoutBankCardInfo.setVisibility(View.VISIBLE);
        }else{
            layoutBankCardInfo.setVisibility(View.GONE);
            isBindedCard=false;
            tvBtnText.setText("绑定银行卡");
        }
        // The presenter is created here, after the views are ready, because its replies arrive
        // through setContent and setError.
        presenter = new BankCardPresenter(this);
        presenter.getMyBankCard();
    }


    @Override
    public void setContent(BankCardBean result) {
        bankCardBean=result;
        // The label switches to the change-card text before the null check, so it changes even
        // when result is null.
        tvBtnText.setText("更换银行卡");
        if(bankCardBean!=null){
            isBindedCard=true;
            layoutBankCardInfo.setVisibility(View.VISIBLE);
            tvBankName.setText(bankCardBean.getBankName());
            if(StringUtil.isNotEmpty(result.getCardholderName())){
                // Only the last character of the holder's name is shown
                String name=bankCardBean.getCardholderName().substring(bankCardBean.getCardholderName().length()-1,bankCardBean.getCardholderName().length());
                tvHolderName.setText(StringUtil.joinString("**",name));
            }
            GlideApp.with(this).load(bankCardBean.getBankIcon())
                    .placeholder(R.drawable.default_bank_icon)
                    .error(R.drawable.default_bank_icon)
                    .into(ivBankIcon);
            // The raw card number is passed through StringUtil.formatBankCardNo before it is
            // shown.
            tvBankcardNo.setText(StringUtil.formatBankCardNo(bankCardBean.getCardNo()));
            tvAddress.setText(bankCardBean.getBranch());
            tvSunbbankname.setText(bankCardBean.getOpeningLocation());
        }
    }

    @Override
    public void setSucceed(String result) {
    }

    @Override
    public void setError(HttpException throwable) {
        // The base class handles the error first, and the rest of this method only adds behaviour
        // for this screen.
        super.setError(throwable);
        // 304101: no bank card bound yet
        if (throwable.code()!=304101){
            // The error is shown only while mActivity is set and the activity is not finishing.
            if (mActivity != null && !mActivity.isFinishing()) {
                ErrorUtils.showError(mActivity, throwable);
            }
        }else{
            // No card is bound, so the screen switches to its bind state and onClick will not
            // forward a card bean.
            isBindedCard=false;
            layoutBankCardInfo.setVisibility(View.GONE);
            tvBtnText.setText("绑定银行卡");
        }
    }

    @Override
    public void obtainCodeSucceed(String result) {

    }

    @OnClick(R.id.iv_nextStep)
    public void onClick() {
        Intent intent=new Intent();
        // Both branches open BindingBankardActivity; they differ only in the extras they add.
        intent.putExtra("isBindedCard",isBindedCard);
        if(isBindedCard){
            intent.setClass(this,BindingBankardActivity.class);
            intent.putExtra("bean",bankCardBean);
            // The masked holder text from the screen is passed, not the full cardholder name.
            intent.putExtra("name",tvHolderName.getText());
        }else{
            intent.setClass(this,BindingBankardActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void setBankList(List<BankBean> result) {

    }
}
