// Stand-in for the app's API server (not reachable here): the doctors' wallets.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * doctor/doctor/doctorWallet. Each doctor's wallet is seeded from seed-wallet.json
 * ({"wallets": {mobile: {accountBalance, balance, income, incomeSum}}}, amounts in fen); a doctor
 * without a seeded wallet starts at zero. cardStatus is 1 once the doctor has a bank card.
 */
final class WalletHandlers {
    private final ServerState state;
    /** mobile → WalletBean's amounts. */
    private final Map<String, JsonObject> wallets = new HashMap<>();
    /** mobile → the bound bank card. */
    private final Map<String, JsonObject> cards = new HashMap<>();

    WalletHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("wallet");
        if (seed.has("wallets")) {
            for (Entry<String, JsonElement> entry : seed.getAsJsonObject("wallets").entrySet()) {
                wallets.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
    }

    /** doctor/doctor/doctorWallet → WalletBean {accountBalance, balance, income, incomeSum, cardStatus}. */
    Reply doctorWallet(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.error(Reply.UNAUTHORIZED, "用户未授权，请先登录");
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
