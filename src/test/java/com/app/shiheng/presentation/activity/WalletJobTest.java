/*
 * Walks the wallet flows through real activities against the stub server, logging in as one of
 * three phone numbers whose server-side card state differs. Robolectric does not launch the
 * activities a screen starts, so open clicks a view and returns the started Intent, and the test
 * builds the next screen from it by hand. Picker results are handed back with receiveResult, using
 * the same request Intent. Server amounts are in fen: the shown balance is the balance divided by
 * 100, and a withdrawal of 100 yuan lowers it by 10000. Server data is also read straight through
 * DataManager so the checks compare the screens with it.
 */
package com.app.shiheng.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.Screens;
import com.app.shiheng.TestServer;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.data.model.wallet.TactorageBean;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.ui.widget.LoadProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet, binding a card, my card, withdrawal, income, withdrawal records.
 * 13800138000 has a card; 13800138001 never gets one; 13800138002 binds its first card in the
 * card-binding test.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    private static final String WITH_CARD = "13800138000";
    private static final String NO_CARD = "13800138001";
    private static final String BINDS_CARD = "13800138002";

    @Test
    public void walletShowsTheAmountsInYuanAndOpensWithdrawal() {
        WalletActivity wallet = openWallet(WITH_CARD);
        // The same wallet is fetched straight from the server, so the balance check follows
        // whatever the server holds; for example 123456 fen formats as "1234.56 元".
        WalletBean server = DataManager.getInstance().getWalletMessage().toBlocking().single();
        assertEquals("累计收入：4567.00 元", text(wallet, R.id.tv_allmoney));
        assertEquals("320.00 元", text(wallet, R.id.tv_month_money));
        assertEquals(String.format("%.2f 元", server.getBalance() / 100), text(wallet, R.id.tv_withdraw_money));

        Intent withdraw = open(wallet, R.id.tv_withdraw);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal screen gets the raw balance in fen, not yuan, and it must match exactly
        // (delta 0).
        assertEquals(server.getBalance(), withdraw.getDoubleExtra("money", 0), 0);
    }

    @Test
    public void aFirstCardIsBoundFromTheWalletsDialog() {
        // The server is kept so the test can later read the SMS code it issued to this number.
        ApiServer server = TestServer.loginAs(BINDS_CARD);
        WalletActivity wallet = openWallet(BINDS_CARD);
        // With no card bound yet, withdraw shows a dialog; its confirm starts the card binding
        // screen.
        Screens.click(wallet.findViewById(R.id.tv_withdraw));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BindingBankardActivity bind = Robolectric.buildActivity(BindingBankardActivity.class, Screens.awaitStartedActivity()).setup().get();
        assertEquals("绑定银行卡", text(bind, R.id.toolbar_title));
        ((EditText) bind.findViewById(R.id.tv_cardholder_name)).setText("孙悦");
        ((EditText) bind.findViewById(R.id.tv_identityCard_number)).setText("11010119900307002X");
        ((EditText) bind.findViewById(R.id.et_CardNo_number)).setText("6222020200112233");
        ((EditText) bind.findViewById(R.id.et_branchBankName)).setText("东城支行");

        Intent bankRequest = open(bind, R.id.layout_bank);
        BankCardListActivity banks = Robolectric.buildActivity(BankCardListActivity.class, bankRequest).setup().get();
        ListView bankList = banks.findViewById(R.id.list_bank);
        Screens.awaitTrue("the banks", () -> bankList.getAdapter() != null && bankList.getAdapter().getCount() > 3);
        // Position 3 is the fourth bank, which is why the wait above needs more than three items;
        // that row is 中国建设银行.
        bankList.performItemClick(null, 3, 3);
        // The list's result is passed back to the binding screen as if that screen had returned.
        shadowOf(bind).receiveResult(bankRequest, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(bind, R.id.tv_bankName));

        Intent cityRequest = open(bind, R.id.layout_address);
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, cityRequest).setup().get();
        ListView cityList = cities.findViewById(R.id.list_city);
        // Two taps at the top row pick the first entry at each of two levels, which gives the
        // two-part "北京市-东城区".
        cityList.performItemClick(null, 0, 0);
        cityList.performItemClick(null, 0, 0);
        shadowOf(bind).receiveResult(cityRequest, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京市-东城区", text(bind, R.id.tv_address));

        BindingBankCardCodeActivity code = Robolectric.buildActivity(BindingBankCardCodeActivity.class,
                open(bind, R.id.iv_nextStep)).setup().get();
        Screens.click(code.findViewById(R.id.tv_ontainCode));
        Screens.awaitTrue("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.et_code)).setText(server.lastCode(BINDS_CARD));
        // The right code submits the binding; the screen then returns to the wallet with a success
        // toast.
        assertEquals(WalletActivity.class.getName(), open(code, R.id.iv_nextStep).getComponent().getClassName());
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您，银行卡绑定成功！", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0xFF252525, ((TextView) done.findViewById(R.id.tv_content)).getCurrentTextColor());
        Screens.click(done.findViewById(R.id.tv_confirm));
        // After the dialog closes, the wallet has to reload until its data shows card status 1.
        Screens.awaitTrue("the card status", () -> wallet.walletBean.getCardStatus() == 1);
        // Reading the card back from the server checks that every entered field was stored as
        // typed, including address and branch.
        BankCardBean card = DataManager.getInstance().getMyBankCard().toBlocking().single();
        assertEquals("中国建设银行 6222020200112233 孙悦 11010119900307002X 北京市-东城区 东城支行",
                card.getBankName() + " " + card.getCardNo() + " " + card.getCardholderName() + " "
                        + card.getIdentifier() + " " + card.getBranch() + " " + card.getOpeningLocation());
    }

    @Test
    public void bindingChecksEachInputInTurn() {
        // This number never gets a card, so the checks can run without an existing card.
        TestServer.loginAs(NO_CARD);
        // As the wallet's bind dialog opens it.
        BindingBankardActivity bind = Robolectric.buildActivity(BindingBankardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingBankardActivity.class).putExtra("isBindedCard", false)).setup().get();
        // Each click of next step toasts about the first input that is empty or invalid. Filling
        // that input moves the toast to the next one, which pins down the order of the checks.
        expectToast(bind, R.id.iv_nextStep, "请您输入持卡人姓名");
        ((EditText) bind.findViewById(R.id.tv_cardholder_name)).setText("赵明");
        expectToast(bind, R.id.iv_nextStep, "请您输入身份证号");
        ((EditText) bind.findViewById(R.id.tv_identityCard_number)).setText("1101011990");
        // A 10-digit ID number is refused as wrong, while the 18-character one below passes.
        expectToast(bind, R.id.iv_nextStep, "您输入的身份证号有误");
        ((EditText) bind.findViewById(R.id.tv_identityCard_number)).setText("110101199003070011");
        expectToast(bind, R.id.iv_nextStep, "请您输入卡号");
        ((EditText) bind.findViewById(R.id.et_CardNo_number)).setText("6222020200112233");
        expectToast(bind, R.id.iv_nextStep, "请您选择银行");
        ((TextView) bind.findViewById(R.id.tv_bankName)).setText("中国银行");
        expectToast(bind, R.id.iv_nextStep, "请您选择开户行所在地");
        ((TextView) bind.findViewById(R.id.tv_address)).setText("上海市-黄浦区");
        expectToast(bind, R.id.iv_nextStep, "请输入开户支行");
        ((EditText) bind.findViewById(R.id.et_branchBankName)).setText("黄浦支行");

        BindingBankCardCodeActivity code = Robolectric.buildActivity(BindingBankCardCodeActivity.class,
                open(bind, R.id.iv_nextStep)).setup().get();
        // The code screen refuses an empty code before it sends anything.
        expectToast(code, R.id.iv_nextStep, "请输入验证码");
    }

    @Test
    public void myBankCardShowsTheMaskedCard() {
        MyBankCardActivity card = Robolectric.buildActivity(MyBankCardActivity.class,
                open(openWallet(WITH_CARD), R.id.layout_bank_card)).setup().get();
        // The layout already reads 更换银行卡; the card number shows once the card has loaded.
        Screens.awaitTrue("the card", () -> text(card, R.id.tv_bankcard_no).length() > 0);
        // The button text comes from the layout, so it is checked only after the card has loaded.
        assertEquals("更换银行卡", text(card, R.id.tv_btn_text));
        // Holder and number come masked. 王丽华 shows as **华, keeping only the last character, and
        // 6225880112345678 shows as 6225********5678, keeping the first four and last four digits.
        assertEquals("招商银行 **华 6225********5678 北京市-东城区 东城支行", text(card, R.id.tv_bankName) + " "
                + text(card, R.id.tv_holder_name) + " " + text(card, R.id.tv_bankcard_no) + " "
                + text(card, R.id.tv_address) + " " + text(card, R.id.tv_sunbbankname));
        Intent change = open(card, R.id.iv_nextStep);
        // Changing the card passes the flag as true together with the full, unmasked card number.
        assertTrue(change.getBooleanExtra("isBindedCard", false));
        assertEquals("6225880112345678", ((BankCardBean) change.getSerializableExtra("bean")).getCardNo());
    }

    @Test
    public void withoutACardMyBankCardOffersBinding() {
        MyBankCardActivity card = Robolectric.buildActivity(MyBankCardActivity.class,
                open(openWallet(NO_CARD), R.id.layout_bank_card)).setup().get();
        // 304101 is no error: the loading dialog closes and no error dialog follows.
        Screens.awaitTrue("the no-card answer", () -> ShadowDialog.getLatestDialog() instanceof LoadProgressView
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("绑定银行卡", text(card, R.id.tv_btn_text));
        // With no card, the card info block is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.layout_bank_card_info).getVisibility());
        Intent bind = open(card, R.id.iv_nextStep);
        // The default here is true, so an extra that is missing would fail this check.
        assertEquals(false, bind.getBooleanExtra("isBindedCard", true));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsTheSuccessScreen() {
        ApiServer server = TestServer.get();
        WalletActivity wallet = openWallet(WITH_CARD);
        // Balance in fen before the withdrawal, used for the final check.
        double before = wallet.walletBean.getBalance();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, open(wallet, R.id.tv_withdraw)).setup().get();
        // The holder's name shows once the withdrawal screen has loaded the card.
        Screens.awaitTrue("the card", () -> "王丽华".equals(text(withdraw, R.id.tv_account_name)));
        Screens.click(withdraw.findViewById(R.id.tv_ontainCode));
        Screens.awaitTrue("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) withdraw.findViewById(R.id.tv_withdraw_money)).setText("100");
        ((EditText) withdraw.findViewById(R.id.et_code)).setText(server.lastCode(WITH_CARD));
        Screens.click(withdraw.findViewById(R.id.iv_nextStep));

        Screens.awaitTrue("the confirm dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text splits the 100.00 yuan into a 0.60 fee and 99.40 actually paid out.
        assertEquals("提现金额：100.00元\n提现手续费：0.60元\n实际到账金额：99.40元",
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        Screens.click(confirm.findViewById(R.id.tv_confirm));
        WithdrawSucceedActivity done = Robolectric.buildActivity(WithdrawSucceedActivity.class, Screens.awaitStartedActivity()).setup().get();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("99.40 元 招商银行(5678)", text(done, R.id.tv_money) + " " + text(done, R.id.tv_BankName));

        assertEquals(WalletActivity.class.getName(), open(done, R.id.iv_nextStep).getComponent().getClassName());
        // 100 yuan is 10000 fen; the wallet reloads after the success screen sends the user back.
        Screens.awaitTrue("the lower balance", () -> wallet.walletBean.getBalance() == before - 10000);
    }

    @Test
    public void withdrawalNeedsAnAmountACodeAndEnoughBalance() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                open(openWallet(WITH_CARD), R.id.tv_withdraw)).setup().get();
        // The checks run in order: amount present, code present, amount format, then amount
        // against the balance.
        expectToast(withdraw, R.id.iv_nextStep, "提现金额不能为空");
        EditText amount = withdraw.findViewById(R.id.tv_withdraw_money);
        amount.setText("1");
        expectToast(withdraw, R.id.iv_nextStep, "验证码不能为空");
        ((EditText) withdraw.findViewById(R.id.et_code)).setText("123456");
        // A lone "." is refused as a bad amount format.
        amount.setText(".");
        expectToast(withdraw, R.id.iv_nextStep, "提现金额格式不正确");
        // The field cuts input to two decimals as it is set: "1.2345" reads back as "1.23".
        amount.setText("1.2345");
        assertEquals("1.23", amount.getText().toString());
        // The balance in fen is divided by 100 and cut to whole yuan, then 1 is added, which
        // always exceeds it; for example 123456 fen gives "1235", above 1234.56.
        amount.setText(String.valueOf((long) (withdraw.getIntent().getDoubleExtra("money", 0) / 100) + 1));
        expectToast(withdraw, R.id.iv_nextStep, "输入的金额不能大于可提现金额");
    }

    @Test
    public void incomeDetailsShowIncomeAndSpending() {
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class,
                open(openWallet(WITH_CARD), R.id.layout_detail)).setup().get();
        String rows = rows(income.findViewById(R.id.listview), R.id.iv_remark, R.id.tv_price);
        // Income rows show with + and spending with -, each with two decimals.
        assertTrue(rows, rows.contains("图文问诊收入 +120.00;") && rows.contains("提现 -500.00;"));
    }

    @Test
    public void withdrawalRecordsListTheNewWithdrawalFirst() {
        // A withdrawal is made through DataManager, not the screens, so a new record exists before
        // the list opens.
        TestServer.loginAs(WITH_CARD);
        DataManager data = DataManager.getInstance();
        data.obtainCode(WITH_CARD, 11).toBlocking().single();
        // 1000 fen is 10.00 yuan, the amount expected on the newest record.
        TactorageBean charge = data.withDrawTaxMoney(1000).toBlocking().single();
        data.withDrawMoney(charge.getArrivalAmount(), charge.getCommission(), TestServer.get().lastCode(WITH_CARD)).toBlocking().single();

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class,
                open(openWallet(WITH_CARD), R.id.layout_record)).setup().get();
        String rows = rows(records.findViewById(R.id.listview), R.id.tv_money, R.id.tv_status);
        // The new record must come first, still under review, with the seeded records last.
        assertTrue(rows, rows.startsWith("10.00 审核处理中;") && rows.endsWith("500.00 成功;300.00 失败;"));
    }

    /**
     * Logs in as the given number and opens the wallet with the same "from" extra the Me page
     * sends.
     */
    private static WalletActivity openWallet(String phone) {
        TestServer.loginAs(phone);
        // As the Me page opens it.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("from", "5")).setup().get();
        // The wallet's data loads from the server after setup, so callers get the screen only once
        // walletBean is set.
        Screens.awaitTrue("the wallet", () -> wallet.walletBean != null);
        return wallet;
    }

    /** Clicks the view and returns the activity it starts. */
    private static Intent open(Activity activity, int id) {
        // The click only records the started Intent; the caller builds the activity from it.
        Screens.click(activity.findViewById(id));
        return Screens.awaitStartedActivity();
    }

    /**
     * The latest toast is read straight after the click, so this helper works only where the
     * screen shows its toast during the click.
     */
    private static void expectToast(Activity activity, int id, String toast) {
        Screens.click(activity.findViewById(id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The two texts of each row once the list has loaded, as "a b;" per row. */
    private static String rows(ListView list, int first, int second) {
        // Waiting for more than one item and stopping one short of the count means the last
        // adapter item is never read. A list needs at least one row besides that item.
        Screens.awaitTrue("the rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            // Each call with a null convertView inflates a fresh row for that index, whatever is
            // on screen.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(first)).getText()).append(' ')
                    .append(((TextView) row.findViewById(second)).getText()).append(';');
        }
        return rows.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
