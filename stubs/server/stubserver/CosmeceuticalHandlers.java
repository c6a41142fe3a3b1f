// Stand-in for the app's API server (not reachable here): skincare schemes, the recommendations doctors create from them, their WeChat QR codes and product details.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * doctor/cosmeceutical/newList, doctor/cosmeceutical/createGroup, common/weixin/createCosmeceuticalQR,
 * doctor/cosmeceutical/buyList and doctor/drug/detail, seeded from seed-cosmeceutical.json:
 * "products" (drugStockId → name, specifications, supplier, recommendPrice in fen, "detail" with
 * DrugDetailBean's texts), "groups" (left column: classId, className, scheme [{classId, className,
 * content, useStr, url, drugs [{id, drugStockId}]}]) and "recommendations" already created
 * ({mobile of the doctor, collectionId, name, phone of the patient who claimed it or "", status
 * 0 unclaimed / 1 claimed / 2 expired, createAt in ms, drugList [{drugStockId, dosage}]}).
 * Every endpoint needs a logged-in doctor (else 401).
 */
public final class CosmeceuticalHandlers {
    private final ServerState state;
    /** The page a patient's scan opens to claim a recommendation, + its id (the host of the code's own QR address). */
    static final String CLAIM_PAGE = "https://wx.clinic-app.example/weixin/cosmeceutical?groupId=";
    /** Where the recommendations' QR images are served: QR_PATH + id + ".png". */
    static final String QR_PATH = "/qrcode/cosmeceutical/";
    private final JsonObject products;
    private final JsonArray groups;
    /** Every recommendation, oldest first; each keeps its doctor's mobile and its id. */
    private final List<JsonObject> recommendations = new ArrayList<>();
    private long nextId = 1;

    CosmeceuticalHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("cosmeceutical");
        products = seed.has("products") ? seed.getAsJsonObject("products") : new JsonObject();
        groups = seed.has("groups") ? seed.getAsJsonArray("groups") : new JsonArray();
        if (seed.has("recommendations")) {
            for (JsonElement element : seed.getAsJsonArray("recommendations")) {
                JsonObject seeded = element.getAsJsonObject();
                JsonArray drugs = new JsonArray();
                for (JsonElement drug : seeded.getAsJsonArray("drugList")) {
                    drugs.add(product(drug.getAsJsonObject().get("drugStockId").getAsInt(),
                            drug.getAsJsonObject().get("dosage").getAsInt()));
                }
                seeded.add("drugList", drugs);
                seeded.addProperty("id", nextId++);
                recommendations.add(seeded);
            }
        }
    }

    /** doctor/cosmeceutical/newList {} → the groups, each scheme's drugs filled in from the products. */
    Reply newList(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement scheme : group.getAsJsonArray("scheme")) {
                JsonArray drugs = new JsonArray();
                for (JsonElement entry : scheme.getAsJsonObject().getAsJsonArray("drugs")) {
                    JsonObject drug = product(entry.getAsJsonObject().get("drugStockId").getAsInt(), 0);
                    drug.addProperty("id", entry.getAsJsonObject().get("id").getAsLong());
                    drugs.add(drug);
                }
                scheme.getAsJsonObject().add("drugs", drugs);
            }
            list.add(group);
        }
        return Reply.ok(list);
    }

    /**
     * doctor/cosmeceutical/createGroup {collectionId, name, diseaseName, advice, drugList [{drugStockId,
     * dosage}]} → {id}. The drugs must belong to the scheme collectionId, each at least once; the
     * prices are the server's own.
     */
    Reply createGroup(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject scheme = scheme(request.string("collectionId"));
        JsonElement drugList = request.body().get("drugList");
        if (scheme == null || drugList == null || !drugList.isJsonArray() || drugList.getAsJsonArray().size() == 0) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        JsonArray drugs = new JsonArray();
        for (JsonElement element : drugList.getAsJsonArray()) {
            JsonObject drug = element.getAsJsonObject();
            int drugStockId = drug.get("drugStockId").getAsInt();
            int dosage = drug.has("dosage") ? drug.get("dosage").getAsInt() : 0;
            if (dosage < 1 || !inScheme(scheme, drugStockId)) {
                return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
            }
            drugs.add(product(drugStockId, dosage));
        }
        JsonObject recommendation = new JsonObject();
        recommendation.addProperty("mobile", account.mobile);
        recommendation.addProperty("collectionId", scheme.get("classId").getAsLong());
        recommendation.addProperty("name", request.string("name"));
        recommendation.addProperty("diseaseName", request.string("diseaseName"));
        recommendation.addProperty("advice", request.string("advice"));
        recommendation.addProperty("phone", "");
        recommendation.addProperty("status", 0);
        recommendation.addProperty("createAt", System.currentTimeMillis());
        recommendation.add("drugList", drugs);
        JsonObject reply = new JsonObject();
        synchronized (this) {
            recommendation.addProperty("id", nextId++);
            recommendations.add(recommendation);
            reply.addProperty("id", recommendation.get("id").getAsLong());
        }
        return Reply.ok(reply);
    }

    /**
     * common/weixin/createCosmeceuticalQR {groupId} → {url}: the address, on the host the request
     * came to, of the QR code image a patient scans to claim this doctor's recommendation.
     */
    Reply createCosmeceuticalQR(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        synchronized (this) {
            JsonObject recommendation = recommendation(account.mobile, request.string("groupId"));
            if (recommendation == null) {
                return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
            }
            if (!recommendation.has("qrUrl")) {
                recommendation.addProperty("qrUrl", "http://" + request.host() + QR_PATH + recommendation.get("id").getAsLong() + ".png");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("url", recommendation.get("qrUrl").getAsString());
            return Reply.ok(reply);
        }
    }

    /** doctor/cosmeceutical/buyList {offset, limit} → this doctor's recommendations, newest first. */
    Reply buyList(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        List<JsonObject> mine = new ArrayList<>();
        synchronized (this) {
            for (int i = recommendations.size() - 1; i >= 0; i--) {
                if (account.mobile.equals(recommendations.get(i).get("mobile").getAsString())) {
                    mine.add(recommendations.get(i));
                }
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject recommendation : request.page(mine, 10)) {
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"name", "phone", "diseaseName", "status", "createAt", "drugList"}) {
                if (recommendation.has(key)) {
                    bean.add(key, recommendation.get(key).deepCopy());
                }
            }
            page.add(bean);
        }
        return Reply.ok(page);
    }

    /** doctor/drug/detail {drugStockId} → DrugDetailBean; texts a product lacks stay absent. */
    Reply drugDetail(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        String id = request.string("drugStockId");
        JsonObject product = id == null ? null : products.getAsJsonObject(String.valueOf((long) Double.parseDouble(id)));
        if (product == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        JsonObject detail = product.has("detail") ? product.getAsJsonObject("detail").deepCopy() : new JsonObject();
        detail.addProperty("drugName", product.get("drug").getAsString());
        detail.addProperty("specification", product.get("specifications").getAsString());
        if (product.has("imageUrl")) {
            detail.add("imageURL", product.get("imageUrl"));
        }
        return Reply.ok(detail);
    }

    /** The QR code address issued for this recommendation id, or null while none was asked for. */
    public synchronized String qrUrl(long recommendationId) {
        for (JsonObject recommendation : recommendations) {
            if (recommendation.get("id").getAsLong() == recommendationId) {
                return recommendation.has("qrUrl") ? recommendation.get("qrUrl").getAsString() : null;
            }
        }
        return null;
    }

    /**
     * The PNG of a recommendation's QR code at QR_PATH + id + ".png" once its code was asked for,
     * else null. The code holds the page where a patient claims that recommendation.
     */
    byte[] qrImage(String path) {
        if (path == null || !path.matches(QR_PATH + "\\d+\\.png")) {
            return null;
        }
        String id = path.substring(QR_PATH.length(), path.length() - 4);
        return qrUrl(Long.parseLong(id)) == null ? null : ProfileHandlers.qrPng(CLAIM_PAGE + id);
    }

    /** CosmeceuticalDrugBean's keys for this product (dosage 0 leaves dosage out). */
    private JsonObject product(int drugStockId, int dosage) {
        JsonObject product = products.getAsJsonObject(String.valueOf(drugStockId));
        JsonObject drug = new JsonObject();
        drug.addProperty("drugStockId", drugStockId);
        for (String key : new String[]{"drug", "specifications", "supplier", "imageUrl", "recommendPrice"}) {
            if (product.has(key)) {
                drug.add(key, product.get(key));
            }
        }
        if (dosage > 0) {
            drug.addProperty("dosage", dosage);
        }
        return drug;
    }

    private JsonObject scheme(String classId) {
        if (classId == null) {
            return null;
        }
        long id = (long) Double.parseDouble(classId);
        for (JsonElement group : groups) {
            for (JsonElement scheme : group.getAsJsonObject().getAsJsonArray("scheme")) {
                if (scheme.getAsJsonObject().get("classId").getAsLong() == id) {
                    return scheme.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean inScheme(JsonObject scheme, int drugStockId) {
        for (JsonElement entry : scheme.getAsJsonArray("drugs")) {
            if (entry.getAsJsonObject().get("drugStockId").getAsInt() == drugStockId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject recommendation(String mobile, String groupId) {
        if (groupId == null) {
            return null;
        }
        long id = (long) Double.parseDouble(groupId);
        for (JsonObject recommendation : recommendations) {
            if (recommendation.get("id").getAsLong() == id && mobile.equals(recommendation.get("mobile").getAsString())) {
                return recommendation;
            }
        }
        return null;
    }
}
