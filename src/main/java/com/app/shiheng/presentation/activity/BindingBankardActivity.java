/*
 * First step of binding a new bank card or replacing the current one, chosen by the isBindedCard
 * extra; a missing extra counts as replace. It loads an area list from an asset file and lets the
 * user pick a bank and a location through BankCardListActivity and CityActivity for results. It
 * also collects the holder name, ID number, card number and branch. The next-step button validates
 * the fields in order and forwards everything to BindingBankCardCodeActivity. In replace mode the
 * holder name and ID number come from the BankCardBean passed in, not from the form.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.data.model.wallet.CityBeans;
import com.app.shiheng.presentation.presenter.BankCardPresenter;
import com.app.shiheng.presentation.view.BankcardView;
import com.app.shiheng.ui.widget.ShadowImageView;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 绑定银行卡
 */
public class BindingBankardActivity extends BaseActivity<BankCardPresenter> implements BankcardView {
    private BindingBankardActivity mActivity;
    private Intent mIntent;
    /**
     * Current card, read only in replace mode; supplies the holder name and ID number forwarded to
     * the next step.
     */
    private BankCardBean bankCardBean;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_bank)
    RelativeLayout layoutBank;
    @BindView(R.id.layout_identityCard)
    RelativeLayout layoutIdentityCard;
    @BindView(R.id.tv_bankCard_hint)
    TextView tvBankCardHint;
    @BindView(R.id.et_CardNo_number)
    EditText etCardNoNumber;
    @BindView(R.id.tv_bankName)
    TextView tvBankName;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_branchBankName)
    EditText etBranchBankName;
    @BindView(R.id.iv_nextStep)
    ShadowImageView ivNextStep;
    @BindView(R.id.tv_identityCard_number)
    EditText tvIdentityCardNumber;
    @BindView(R.id.tv_hint_two)
    TextView tvHintTwo;
    @BindView(R.id.tv_cardholder_name)
    EditText tvCardholderName;
    /**
     * Id of the bank picked in BankCardListActivity; 0 until one is picked.
     */
    private int bankId = 0;
    /**
     * Area code returned by CityActivity; 0 until a location is picked.
     */
    private int areaCode = 0;

    List<CityBeans> cityBeansList;
    /**
     * Filled in parseCity with the name of each top-level area entry.
     */
    private ArrayList<String> sheng = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bankcard);
        ButterKnife.bind(this);
        // Set before initData because the loading dialog and the asset read both use it as their
        // context.
        mActivity = this;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog shown here is dismissed at the end of parseCity, which runs synchronously
        // right after.
        LoadDataProgressUtil.showLoadDialog(mActivity);
        parseCity();
        mIntent = getIntent();
        // Replace mode hides the ID section, fixes the holder name to the name extra and hides the
        // second hint; bind mode keeps the full form.
        if (mIntent.getBooleanExtra("isBindedCard", true)) {
            bankCardBean = (BankCardBean) mIntent.getSerializableExtra("bean");
            toolbarTitle.setText("更换银行卡");
            layoutIdentityCard.setVisibility(View.GONE);
            tvBankCardHint.setText("更改成功后，仅能使用新卡充值、提现");
            tvCardholderName.setEnabled(false);
            tvCardholderName.setText(mIntent.getStringExtra("name"));
            tvHintTwo.setVisibility(View.GONE);
        } else {
            toolbarTitle.setText("绑定银行卡");
        }
        setToolbar(toolbar);
        presenter = new BankCardPresenter(this);
    }

    @Override
    public void setContent(BankCardBean bankCardBean) {

    }

    @Override
    public void setBankList(List<BankBean> bankBeans) {

    }

    @Override
    public void setSucceed(String msg) {

    }

    @Override
    public void obtainCodeSucceed(String msg) {

    }

    @OnClick({R.id.layout_bank, R.id.layout_address, R.id.iv_nextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bank:

                Intent intent = new Intent();
                // The current bank name is passed so the list can mark it; request code 1 routes
                // the answer to the bank branch of onActivityResult.
                intent.putExtra("bankName",tvBankName.getText().toString().trim());
                intent.setClass(this, BankCardListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_address:
                Intent citysIntent = new Intent();   //将城市实体类传送到CityActivity
                citysIntent.putExtra("currentCity",tvAddress.getText().toString().trim());
                // The parsed area list is sent whole, cast to Serializable, together with the
                // current location text.
                citysIntent.putExtra("citys", (Serializable) cityBeansList);
                citysIntent.setClass(this,CityActivity.class);
                startActivityForResult(citysIntent,2);
                break;
            case R.id.iv_nextStep:
                // Checks stop at the first empty or bad field, in this order: holder name, ID
                // number (bind mode only, first empty, then format), card number, bank, location,
                // branch.
                if (StringUtil.isEmpty(tvCardholderName.getText().toString().trim())) {
                    ToastUtil.showToast("请您输入持卡人姓名");
                    return;
                }
                if (!mIntent.getBooleanExtra("isBindedCard", true)) {
                    if (StringUtil.isEmpty(tvIdentityCardNumber.getText().toString().trim())) {
                        ToastUtil.showToast("请您输入身份证号");
                        return;
                    }
                }
                if (!mIntent.getBooleanExtra("isBindedCard", true)) {
                    if (!StringUtil.isIdentityCard(tvIdentityCardNumber.getText().toString().trim())) {
                        ToastUtil.showToast("您输入的身份证号有误");
                        return;
                    }
                }
                if (StringUtil.isEmpty(etCardNoNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请您输入卡号");
                    return;
                }
                if (StringUtil.isEmpty(tvBankName.getText().toString().trim())) {
                    ToastUtil.showToast("请您选择银行");
                    return;
                }
                if (StringUtil.isEmpty(tvAddress.getText().toString().trim())) {
                    ToastUtil.showToast("请您选择开户行所在地");
                    return;
                }
                if (StringUtil.isEmpty(etBranchBankName.getText().toString().trim())) {
                    ToastUtil.showToast("请输入开户支行");
                    return;
                }
                // Local intent for the next screen; the launching intent is reached through
                // this.mIntent below.
                Intent mIntent = new Intent();
                mIntent.setClass(this, BindingBankCardCodeActivity.class);
                if (!this.mIntent.getBooleanExtra("isBindedCard", true)) {
                    mIntent.putExtra("cardholderName", tvCardholderName.getText().toString().trim());
                    mIntent.putExtra("identifier", tvIdentityCardNumber.getText().toString().trim());
                } else {
                    mIntent.putExtra("cardholderName", bankCardBean.getCardholderName());
                    mIntent.putExtra("identifier", bankCardBean.getIdentifier());
                }
                // isBindedCard is passed on so the next screen can choose which event to post on
                // success.
                mIntent.putExtra("isBindedCard", this.mIntent.getBooleanExtra("isBindedCard", true));
                // The bank goes as its id in string form, e.g. bankId 5 becomes "5"; areaCode
                // stays an int.
                mIntent.putExtra("bank", String.valueOf(bankId));
                mIntent.putExtra("cardNo", etCardNoNumber.getText().toString().trim());
                mIntent.putExtra("branch", tvAddress.getText().toString().trim());
                mIntent.putExtra("openingLocation", etBranchBankName.getText().toString().trim());
                mIntent.putExtra("areaCode", areaCode);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of result data is checked, not the result code, and the request code
        // decides which field is updated.
        if ((data != null)) {
            if (requestCode==1){
                BankBean bankBean = (BankBean) data.getSerializableExtra("bean");
                // A result without a bean resets the bank to id 0 and an empty name, which then
                // fails the bank check on next step.
                bankId = bankBean != null ? bankBean.getId() : 0;
                tvBankName.setText(bankBean != null ? bankBean.getName() : "");
            }else if (requestCode==2){
                // Takes areaCode (0 if absent) and the location text from CityActivity's result
                // extras.
                areaCode = data.getIntExtra("areaCode", 0);
                tvAddress.setText(data.getStringExtra("city"));
            }
        }
    }

    public void parseCity() {
            // Reads area_list.json from assets and lets Gson build the CityBeans list through a
            // TypeToken, since a generic List's element type cannot be given as a plain class.
            String data = StringUtil.getContentFromAssets(mActivity,"area_list.json");
            Gson gson = new Gson();

            cityBeansList = gson.fromJson(data, new TypeToken<List<CityBeans>>() {
            }.getType());

            for (CityBeans cityBeans : cityBeansList) {
                sheng.add(cityBeans.getName());
            }
            LoadDataProgressUtil.dismissLoadDialog();
    }
}
