/*
 * Shows the user's wallet figures and routes them to withdrawal, bank-card, income and record
 * screens. onCreate binds views, registers on the event bus and calls initData, which shows a
 * loading dialog and asks WalletPresenter for wallet data. setContent and setError are the
 * WalletView callbacks that take the result, and each closes that dialog. The last WalletBean
 * received is kept in walletBean; the withdraw and bank-card actions read its card status and
 * balance. String messages on the bus after card binding, card change or withdrawal make the
 * presenter fetch the data again, and onDestroy undoes the registration made in onCreate.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.WalletPresenter;
import com.app.shiheng.presentation.view.WalletView;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.layout_bank_card)
    RelativeLayout layoutBankCard;
    @BindView(R.id.layout_detail)
    RelativeLayout layoutDetail;
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;
    @BindView(R.id.tv_hint_two)
    TextView tvHintTwo;

    /**
     * Self reference that setError checks before showing an error; onDestroy sets it to null, and
     * after that setError only closes the loader.
     */
    private WalletActivity mActivity;

    /**
     * Holds the dialog shown last, and its button listeners dismiss it through this field, so each
     * new dialog replaces the reference to the earlier one.
     */
    DefineDialog defineDialog;

    /**
     * Latest data passed to setContent, or null before the first load or after a null result;
     * while it is null the withdraw and bank-card clicks show a toast and do not navigate.
     */
    WalletBean walletBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        mActivity = this;
        // Binding must come before initData, which writes to toolbar, toolbarTitle and tvHintTwo.
        ButterKnife.bind(this);
        EventBusManager.register(this);
        initData();
    }

    @Override
    public void initData() {
        setToolbar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.my_wallet));
        // The presenter is assigned here, so every later call to it, including the refreshes from
        // bus events, depends on initData having run.
        presenter = new WalletPresenter(this);
        // Closed again by setContent or setError, whichever callback arrives.
        LoadDataProgressUtil.showLoadDialog(mActivity);
        presenter.getWalletMessage();
        String messageHint = getResources().getString(R.string.withdraw_message_two);
        if (!TextUtils.isEmpty(messageHint)) {
            // Highlight the 《...》 part of the hint
            int start = messageHint.indexOf("《");
            // Adding one makes the end exclusive but still covers the closing bracket; for a hint
            // "ab《cd》e" start is 2 and end is 6.
            int end = messageHint.indexOf("》") + 1;
            StringUtil.setStringColor(this,
                    R.color.colorPrimary, tvHintTwo, messageHint, start, end);
        }
    }

    @Override
    public void setContent(WalletBean walletBean) {
        this.walletBean = walletBean;
        // A null bean leaves the previous figures on screen.
        if (walletBean != null) {
            // Each amount is formatted by formatMoney and joined with a unit suffix, and the
            // total-income line also gets a leading label.
            tvMoney.setText(StringUtil.joinString(StringUtil.formatMoney(walletBean.getAccountBalance()), " 元"));
            tvAllmoney.setText(StringUtil.joinString("累计收入：", StringUtil.formatMoney(walletBean.getIncomeSum()), " 元"));
            tvMonthMoney.setText(StringUtil.joinString(StringUtil.formatMoney(walletBean.getIncome()), " 元"));
            tvWithdrawMoney.setText(StringUtil.joinString(StringUtil.formatMoney(walletBean.getBalance()), " 元"));
        }
        // Placed outside the null check so that the loader is closed for a null bean as well.
        LoadDataProgressUtil.dismissLoadDialog();
    }

    @OnClick({R.id.tv_withdraw, R.id.layout_bank_card, R.id.layout_detail, R.id.layout_record, R.id.tv_hint_two})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_withdraw:
                if (walletBean != null) {
                    // Card status 0 stands for no bound card, so instead of opening withdrawal a
                    // dialog offers to start card binding.
                    if (walletBean.getCardStatus() == 0) {
                        defineDialog = new DefineDialog(this, "", getResources().getString(R.string.binding_pop_conent));
                        defineDialog.setHintText(getResources().getString(R.string.binding_pop_hint))
                                .setHintImageView(R.drawable.safe_icon)
                                .setRightListener("去绑定银行卡", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        defineDialog.dismiss();
                                        Intent intent = new Intent();
                                        // This path is reached only when the card status is 0, so
                                        // the binding screen is told that no card is bound yet.
                                        intent.putExtra("isBindedCard", false);
                                        intent.setClass(WalletActivity.this, BindingBankardActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        defineDialog.setCanceledOnTouchOutside(false);
                        defineDialog.show();
                    } else {
                        intent = new Intent();
                        intent.setClass(this, WithdrawActivity.class);
                        if (walletBean != null) {
                            // The withdrawable balance, not the account balance, is passed to
                            // WithdrawActivity under the key "money".
                            intent.putExtra("money", walletBean.getBalance());
                        }
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast("网络请求异常请稍后再试");
                }

                break;
            case R.id.layout_bank_card:
                intent = new Intent();
                intent.setClass(this, MyBankCardActivity.class);
                if (walletBean != null) {
                    // The isBinding extra follows the card status: false for 0 and true for any
                    // other value.
                    if (walletBean.getCardStatus() == 0) {
                        intent.putExtra("isBinding", false);
                        startActivity(intent);
                    } else {
                        intent.putExtra("isBinding", true);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast("网络出了问题，请稍后再试");
                }

                break;
            case R.id.layout_detail:
                intent = new Intent();
                intent.setClass(this, IncomeActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_record:
                intent = new Intent();
                intent.setClass(this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_hint_two:
                // Tapping the hint text opens a web page through AppRouter.
                AppRouter.showWebviewActivity(this,
                        "", "https://docs.example/tax-explain.html");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus delivery to a destroyed activity; clearing mActivity makes any
        // later setError skip showing the error.
        EventBusManager.unregister(this);
        mActivity = null;
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        if (msg != null && msg.equals("updateCard")) {
            defineDialog = new DefineDialog(this, "", "恭喜您，银行卡更换成功！");
            defineDialog.setContentColor(getResources().getColor(R.color.black_252525))
                    .setHintText("")
                    .setRightListener("完成", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            defineDialog.dismiss();
                            // After the user confirms, the wallet data is requested again to show
                            // the new card state, without the loading dialog that initData shows.
                            presenter.getWalletMessage();
                        }
                    });
            defineDialog.setCanceledOnTouchOutside(false);
            defineDialog.show();

        } else if (msg != null && msg.equals("bindingCard")) {
            defineDialog = new DefineDialog(this, "", "恭喜您，银行卡绑定成功！");
            defineDialog.setHintText("")
                    .setContentColor(getResources().getColor(R.color.black_252525))
                    .setRightListener("完成", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            defineDialog.dismiss();
                            presenter.getWalletMessage();
                        }
                    });
            defineDialog.setCanceledOnTouchOutside(false);
            defineDialog.show();
        } else if (msg != null && msg.equals("withdrawSucceed")) {
            // A finished withdrawal only reloads the figures, with no dialog.
            presenter.getWalletMessage();
        }
    }

    @Override
    public void setError(HttpException e) {
        super.setError(e);
        // The error is shown only while the activity is still referenced and not finishing.
        if (mActivity != null && (!mActivity.isFinishing())) {
            ErrorUtils.showError(mActivity, e);
        }
        // Dismissed whether or not the error was shown, so the loader never stays up after a
        // failed request.
        LoadDataProgressUtil.dismissLoadDialog();
    }
}
