// Stand-in for the app's API server (not reachable here): the doctors' wallets, bank cards, withdrawals and points.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * doctor/doctor/doctorWallet, the bank list and card (doctor/common/bankList, bindBankCard,
 * myBankCard), withdrawals (calculationCharge, applyWithdrawal), the wallet's lists
 * (walletDetailList, walletFrozenList) and points (myScore). Seeded from seed-wallet.json:
 * {"wallets": {mobile: {accountBalance, balance, income, incomeSum}}, "cards": {mobile: BankCardBean},
 * "banks": [BankBean],
 * "feeRate": share of a withdrawal kept as its fee, "details": {mobile: [IncomeBean]},
 * "withdrawals": {mobile: [WithdrawRecordBean]}, "scores": {mobile: [ScoreEntity's keys + Score,
 * with DaysAgo for GetTime]}}; amounts in fen, lists newest first. A doctor without a seeded wallet
 * starts at zero. cardStatus is 1 once the doctor has a bank card. A withdrawal takes its amount
 * (arrival + fee) off both balances, adds a record in review (status 1) and a detail line (type -1).
 */
final class WalletHandlers {
    /** No bank card bound (MyBankCardActivity, ErrorUtils → BindingBankardActivity). */
    static final int NO_CARD = 304101;
    /** The withdrawal exceeds the balance (ErrorUtils shows the message). */
    static final int BALANCE_TOO_LOW = 340401;

    private final ServerState state;
    /** mobile → WalletBean's amounts. */
    private final Map<String, JsonObject> wallets = new HashMap<>();
    /** mobile → the bound bank card. */
    private final Map<String, JsonObject> cards = new HashMap<>();
    private final JsonArray banks;
    private final double feeRate;
    /** mobile → IncomeBean list, newest first. */
    private final Map<String, List<JsonObject>> details;
    /** mobile → WithdrawRecordBean list, newest first. */
    private final Map<String, List<JsonObject>> withdrawals;
    /** mobile → point entries (ScoreEntity's keys and Score, GetTime computed from DaysAgo). */
    private final Map<String, List<JsonObject>> scores;

    WalletHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("wallet");
        if (seed.has("wallets")) {
            for (Entry<String, JsonElement> entry : seed.getAsJsonObject("wallets").entrySet()) {
                wallets.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
        if (seed.has("cards")) {
            for (Entry<String, JsonElement> entry : seed.getAsJsonObject("cards").entrySet()) {
                cards.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
        banks = seed.has("banks") ? seed.getAsJsonArray("banks") : new JsonArray();
        feeRate = seed.has("feeRate") ? seed.get("feeRate").getAsDouble() : 0;
        details = lists(seed, "details");
        withdrawals = lists(seed, "withdrawals");
        scores = lists(seed, "scores");
        long now = System.currentTimeMillis();
        for (List<JsonObject> entries : scores.values()) {
            for (JsonObject entry : entries) {
                entry.addProperty("GetTime", now - entry.get("DaysAgo").getAsLong() * 24 * 3600 * 1000);
            }
        }
    }

    /** doctor/common/bankList → List<BankBean {id, name, iconUri}>. */
    Reply bankList(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        return Reply.ok(banks);
    }

    /**
     * doctor/doctor/bindBankCard: {code (sendCode type 10), cardholderName, identifier, bank (id),
     * cardNo, branch (area), openingLocation (branch name), areaCode} → stores the card, replacing
     * any earlier one.
     */
    Reply bindBankCard(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject bank = null;
        for (JsonElement element : banks) {
            if (element.getAsJsonObject().get("id").getAsString().equals(request.string("bank"))) {
                bank = element.getAsJsonObject();
            }
        }
        for (String key : new String[]{"cardholderName", "identifier", "cardNo", "branch", "openingLocation"}) {
            if (request.string(key) == null || request.string(key).trim().isEmpty()) {
                bank = null;
            }
        }
        if (bank == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        if (!state.takeCode(account.mobile, "10", request.string("code"))) {
            return Reply.error(Reply.WRONG_CODE, "验证码输入错误,请重新输入");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bankName", bank.get("name").getAsString());
        card.addProperty("bankIcon", bank.get("iconUri").getAsString());
        for (String key : new String[]{"cardNo", "cardholderName", "identifier", "branch", "openingLocation", "areaCode"}) {
            card.addProperty(key, request.string(key));
        }
        synchronized (this) {
            cards.put(account.mobile, card);
        }
        return Reply.ok(null);
    }

    /** doctor/doctor/myBankCard → BankCardBean, or 304101 when no card is bound. */
    Reply myBankCard(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        synchronized (this) {
            JsonObject card = cards.get(account.mobile);
            return card == null ? Reply.error(NO_CARD, "您还没有绑定银行卡") : Reply.ok(card.deepCopy());
        }
    }

    /** doctor/doctor/calculationCharge: {amount} → TactorageBean {arrivalAmount, commission}. */
    Reply calculationCharge(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        String amount = request.string("amount");
        if (amount == null || Long.parseLong(amount) <= 0) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        long commission = fee(Long.parseLong(amount));
        JsonObject bean = new JsonObject();
        bean.addProperty("arrivalAmount", Long.parseLong(amount) - commission);
        bean.addProperty("commission", commission);
        return Reply.ok(bean);
    }

    /**
     * doctor/doctor/applyWithdrawal: {arrivalAmount, commission, code (sendCode type 11)} → takes
     * arrival + fee off the balance; 340401 when it exceeds the withdrawable balance.
     */
    Reply applyWithdrawal(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        String arrival = request.string("arrivalAmount");
        String commission = request.string("commission");
        if (arrival == null || commission == null || Long.parseLong(arrival) <= 0
                || fee(Long.parseLong(arrival) + Long.parseLong(commission)) != Long.parseLong(commission)) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        long amount = Long.parseLong(arrival) + Long.parseLong(commission);
        synchronized (this) {
            if (!cards.containsKey(account.mobile)) {
                return Reply.error(NO_CARD, "您还没有绑定银行卡");
            }
            if (!state.takeCode(account.mobile, "11", request.string("code"))) {
                return Reply.error(Reply.WRONG_CODE, "验证码输入错误,请重新输入");
            }
            JsonObject wallet = wallet(account.mobile);
            if (amount > wallet.get("balance").getAsLong()) {
                return Reply.error(BALANCE_TOO_LOW, "余额不足");
            }
            wallet.addProperty("balance", wallet.get("balance").getAsLong() - amount);
            wallet.addProperty("accountBalance", wallet.get("accountBalance").getAsLong() - amount);
            long now = System.currentTimeMillis();
            JsonObject record = new JsonObject();
            record.addProperty("createAt", now);
            record.addProperty("cash", amount);
            record.addProperty("status", 1);
            list(withdrawals, account.mobile).add(0, record);
            JsonObject detail = new JsonObject();
            detail.addProperty("type", -1);
            detail.addProperty("amount", amount);
            detail.addProperty("remark", "提现");
            detail.addProperty("createAt", now);
            list(details, account.mobile).add(0, detail);
        }
        return Reply.ok(null);
    }

    /** doctor/doctor/walletDetailList: {offset, limit} → List<IncomeBean>, newest first. */
    Reply walletDetailList(ApiRequest request) {
        return page(request, details);
    }

    /** doctor/doctor/walletFrozenList: {offset, limit} → List<WithdrawRecordBean>, newest first. */
    Reply walletFrozenList(ApiRequest request) {
        return page(request, withdrawals);
    }

    /**
     * doctor/doctor/myScore: {offset, limit} → ScoreBean: the sums of all entries' Score and medals,
     * the Score of this month's entries, and one page of the entries.
     */
    Reply myScore(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        long sum = 0;
        long month = 0;
        long[] medals = new long[3];
        String[] kinds = {"Copper", "Silver", "Gold"};
        synchronized (this) {
            for (JsonObject entry : list(scores, account.mobile)) {
                long score = entry.get("Score").getAsLong();
                sum += score;
                if (entry.get("GetTime").getAsLong() >= monthStart.getTimeInMillis()) {
                    month += score;
                }
                for (int i = 0; i < kinds.length; i++) {
                    medals[i] += entry.has(kinds[i] + "Count") ? entry.get(kinds[i] + "Count").getAsLong() : 0;
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("ScoreSum", sum);
            bean.addProperty("ScoreCurrMonth", month);
            for (int i = 0; i < kinds.length; i++) {
                bean.addProperty(kinds[i] + "CountSum", medals[i]);
            }
            bean.add("ScoreList", slice(list(scores, account.mobile), request));
            return Reply.ok(bean);
        }
    }

    private Reply page(ApiRequest request, Map<String, List<JsonObject>> lists) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        synchronized (this) {
            return Reply.ok(slice(list(lists, account.mobile), request));
        }
    }

    /** Copies of the entries from offset on, at most limit of them (default 0 and 10). */
    private static JsonArray slice(List<JsonObject> entries, ApiRequest request) {
        JsonArray page = new JsonArray();
        for (JsonObject entry : request.page(entries, 10)) {
            page.add(entry.deepCopy());
        }
        return page;
    }

    /** The fee of a withdrawal of this many fen, rounded to the fen. */
    private long fee(long amount) {
        return Math.round(amount * feeRate);
    }

    private static Map<String, List<JsonObject>> lists(JsonObject seed, String key) {
        Map<String, List<JsonObject>> map = new HashMap<>();
        if (seed.has(key)) {
            for (Entry<String, JsonElement> entry : seed.getAsJsonObject(key).entrySet()) {
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    list(map, entry.getKey()).add(element.getAsJsonObject());
                }
            }
        }
        return map;
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> map, String mobile) {
        List<JsonObject> list = map.get(mobile);
        if (list == null) {
            list = new ArrayList<>();
            map.put(mobile, list);
        }
        return list;
    }

    /** doctor/doctor/doctorWallet → WalletBean {accountBalance, balance, income, incomeSum, cardStatus}. */
    Reply doctorWallet(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        synchronized (this) {
            JsonObject bean = wallet(account.mobile).deepCopy();
            bean.addProperty("cardStatus", cards.containsKey(account.mobile) ? 1 : 0);
            return Reply.ok(bean);
        }
    }

    /** The live wallet of this mobile, created empty on first use. */
    private JsonObject wallet(String mobile) {
        JsonObject wallet = wallets.get(mobile);
        if (wallet == null) {
            wallet = new JsonObject();
            for (String key : new String[]{"accountBalance", "balance", "income", "incomeSum"}) {
                wallet.addProperty(key, 0);
            }
            wallets.put(mobile, wallet);
        }
        return wallet;
    }
}
