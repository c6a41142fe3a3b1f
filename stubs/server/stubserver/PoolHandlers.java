// Stand-in for the app's API server (not reachable here): the emergency room and the public consultations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * doctor/emergency/queryEmergencyConList, doctor/emergency/receptEmergency,
 * doctor/publicConsultation/publicConSetting, doctor/publicConsultation/publicConsultationList and
 * doctor/publicConsultation/receptPublic. The consultations waiting in the two pools live in the
 * shared ConsultationStore with "pool" "emergency" or "public" and doctorId 0 (seeded from
 * seed-pools.json: {"emergency": [...], "public": [...]}); accepting one gives it to the doctor and
 * takes it out of its pool, so a second accept answers 400. Lists are newest first and honour
 * offset and limit.
 */
final class PoolHandlers {
    static final String EMERGENCY = "emergency";
    static final String PUBLIC = "public";

    private final ServerState state;
    /** mobile → whether the doctor receives public consultations (PublicPermissionBean.isReceivePublic). */
    private final Map<String, Integer> receivePublic = new HashMap<>();

    PoolHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("pools");
        for (String pool : new String[]{EMERGENCY, PUBLIC}) {
            if (seed.has(pool)) {
                for (JsonElement element : seed.getAsJsonArray(pool)) {
                    JsonObject consultation = element.getAsJsonObject().deepCopy();
                    consultation.addProperty("doctorId", 0);
                    consultation.addProperty("pool", pool);
                    state.consultations().add(consultation);
                }
            }
        }
    }

    /** doctor/emergency/queryEmergencyConList {offset, limit} → List<ConsultationBean>. */
    Reply queryEmergencyConList(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonObject consultation : request.page(waiting(EMERGENCY), 10)) {
            synchronized (state.consultations()) {
                list.add(ConsultationHandlers.listItem(consultation));
            }
        }
        return Reply.ok(list);
    }

    /** doctor/emergency/receptEmergency {consultationId} → CommonResponse {id}; 400 once taken. */
    Reply receptEmergency(ApiRequest request) {
        return accept(request, EMERGENCY, "当前订单已被接诊");
    }

    /** doctor/publicConsultation/publicConSetting {flag, isReceivePublic} → PublicPermissionBean. */
    Reply publicConSetting(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        String value = request.string("isReceivePublic");
        if (!"0".equals(value) && !"1".equals(value)) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        JsonObject bean = new JsonObject();
        synchronized (this) {
            receivePublic.put(account.mobile, Integer.parseInt(value));
            bean.addProperty("isReceivePublic", receivePublic.get(account.mobile));
        }
        return Reply.ok(bean);
    }

    /** doctor/publicConsultation/publicConsultationList {offset, limit} → List<PublicConsultationBean>. */
    Reply publicConsultationList(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonObject consultation : request.page(waiting(PUBLIC), 10)) {
            JsonObject row = new JsonObject();
            synchronized (state.consultations()) {
                row.addProperty("consultationId", consultation.get("id").getAsLong());
                row.add("patientName", consultation.get("patientName"));
                row.add("createAt", consultation.get("createAt"));
                JsonObject symptom = symptomInfo(consultation);
                row.add("message", symptom.get("message"));
                row.add("images", urls(symptom));
            }
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** doctor/publicConsultation/receptPublic {consultationId} → CommonResponse {id}; 400 once taken. */
    Reply receptPublic(ApiRequest request) {
        return accept(request, PUBLIC, "该问诊已被其他医生接诊");
    }

    private Reply accept(ApiRequest request, String pool, String takenMessage) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        Long id = number(request.string("consultationId"));
        JsonObject consultation = id == null ? null : state.consultations().get(id);
        if (consultation == null) {
            return Reply.error(Reply.BAD_REQUEST, "问诊不存在");
        }
        synchronized (state.consultations()) {
            if (!consultation.has("pool") || !pool.equals(consultation.get("pool").getAsString())) {
                return Reply.error(Reply.BAD_REQUEST, takenMessage);
            }
            consultation.remove("pool");
            consultation.add("doctorId", state.doctor(account).get("doctorId"));
            consultation.addProperty("receiveTime", System.currentTimeMillis());
            consultation.addProperty("receiveStatus", 1);
        }
        JsonObject response = new JsonObject();
        response.addProperty("id", id);
        return Reply.ok(response);
    }

    /** The consultations waiting in this pool, newest first. */
    private List<JsonObject> waiting(String pool) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (state.consultations()) {
            for (JsonObject consultation : state.consultations().all()) {
                if (consultation.has("pool") && pool.equals(consultation.get("pool").getAsString())) {
                    list.add(consultation);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.get("createAt").getAsLong(), a.get("createAt").getAsLong()));
        return list;
    }

    private static JsonObject symptomInfo(JsonObject consultation) {
        JsonElement symptom = consultation.get("symptomInfo");
        return symptom != null && symptom.isJsonObject() ? symptom.getAsJsonObject() : new JsonObject();
    }

    /** The photo urls of symptomInfo.symptomRes ([{url}]) as a list of strings. */
    private static JsonArray urls(JsonObject symptom) {
        JsonArray urls = new JsonArray();
        JsonElement res = symptom.get("symptomRes");
        if (res != null && res.isJsonArray()) {
            for (JsonElement image : res.getAsJsonArray()) {
                urls.add(image.getAsJsonObject().get("url"));
            }
        }
        return urls;
    }

    /** A number sent as 12 or 12.0, or null. */
    static Long number(String text) {
        try {
            return text == null ? null : (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
