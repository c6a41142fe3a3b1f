// Stand-in for the app's API server (not reachable here): the medical records a doctor collects.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * doctor/medicalRecord/create, doctor/medicalRecord/supplyImages,
 * doctor/medicalRecord/invitationHistory and doctor/medicalRecord/sendSecondInvition. A collected
 * record is a consultation of the shared ConsultationStore with createType 1, owned by the doctor
 * who made it; its photos are symptomInfo.symptomRes. seed-pools.json gives records already
 * collected ("records", each with its "doctorId") and the phones of patients who have registered
 * ("registeredPatients").
 */
final class MedicalRecordHandlers {
    private final ServerState state;
    private final Set<String> registered = new HashSet<>();
    /** doctorId + "#" + phone of each invited patient. */
    private final Set<String> invited = new HashSet<>();

    MedicalRecordHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("pools");
        if (seed.has("records")) {
            for (JsonElement record : seed.getAsJsonArray("records")) {
                state.consultations().add(record.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("registeredPatients")) {
            for (JsonElement phone : seed.getAsJsonArray("registeredPatients")) {
                registered.add(phone.getAsString());
            }
        }
    }

    /** doctor/medicalRecord/create {name, gender, age, mobile, images:[{url}] or null} → the new consultation id. */
    Reply create(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        String name = request.string("name");
        String mobile = request.string("mobile");
        Long gender = PoolHandlers.number(request.string("gender"));
        Long age = PoolHandlers.number(request.string("age"));
        if (name == null || name.trim().isEmpty() || mobile == null || gender == null || age == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        JsonObject record = new JsonObject();
        record.addProperty("createType", 1);
        record.addProperty("status", 0);
        record.addProperty("patientName", name.trim());
        record.addProperty("patientGender", gender);
        record.addProperty("patientAge", age);
        record.addProperty("patientPhone", mobile.replaceAll(" ", ""));
        record.addProperty("createAt", System.currentTimeMillis());
        record.addProperty("editFlag", 1);
        record.addProperty("msgFlag", 0);
        JsonObject symptom = new JsonObject();
        JsonArray images = new JsonArray();
        JsonElement sent = request.body().get("images");
        if (sent != null && sent.isJsonArray()) {
            images.addAll(sent.getAsJsonArray());
        }
        symptom.add("symptomRes", images);
        record.add("symptomInfo", symptom);
        record.add("doctorId", state.doctor(account).get("doctorId"));
        synchronized (state.consultations()) {
            record.addProperty("medicalRecordId", patientId(record.get("patientPhone").getAsString()));
            return Reply.ok(state.consultations().add(record).get("id").getAsLong());
        }
    }

    /** doctor/medicalRecord/supplyImages {consultationId, images:[{url}]}: adds the photos to the doctor's record. */
    Reply supplyImages(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        Long id = PoolHandlers.number(request.string("consultationId"));
        JsonObject record = id == null ? null : state.consultations().get(id);
        JsonElement images = request.body().get("images");
        if (record == null || !ownRecord(record, account) || images == null || !images.isJsonArray()) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        synchronized (state.consultations()) {
            record.getAsJsonObject("symptomInfo").getAsJsonArray("symptomRes").addAll(images.getAsJsonArray());
        }
        return Reply.ok(null);
    }

    /** doctor/medicalRecord/invitationHistory → List<ElectronicItemBean>, the doctor's records newest first. */
    Reply invitationHistory(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        List<JsonObject> records = records(account);
        records.sort((a, b) -> Long.compare(b.get("createAt").getAsLong(), a.get("createAt").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject record : records) {
            String phone = record.get("patientPhone").getAsString();
            JsonObject row = new JsonObject();
            row.add("consId", record.get("id"));
            row.add("patientName", record.get("patientName"));
            row.addProperty("patientPhone", phone);
            row.add("createAt", record.get("createAt"));
            synchronized (this) {
                row.addProperty("hasClientRegister", registered.contains(phone) ? 1
                        : invited.contains(doctorId(account) + "#" + phone) ? 2 : 0);
            }
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** doctor/medicalRecord/sendSecondInvition {patientPhone}: invites a patient of one of the doctor's records. */
    Reply sendSecondInvition(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        String phone = request.string("patientPhone");
        for (JsonObject record : records(account)) {
            if (record.get("patientPhone").getAsString().equals(phone)) {
                synchronized (this) {
                    if (registered.contains(phone)) {
                        return Reply.error(Reply.BAD_REQUEST, "该患者已注册");
                    }
                    invited.add(doctorId(account) + "#" + phone);
                }
                return Reply.ok(null);
            }
        }
        return Reply.error(Reply.BAD_REQUEST, "没有该患者的病历");
    }

    /** The medicalRecordId of the patient with this phone, or a new one. */
    private long patientId(String phone) {
        long max = 0;
        for (JsonObject consultation : state.consultations().all()) {
            long id = ConsultationHandlers.number(consultation, "medicalRecordId");
            if (phone.equals(ConsultationHandlers.text(consultation, "patientPhone")) && id != 0) {
                return id;
            }
            max = Math.max(max, id);
        }
        return max + 1;
    }

    private List<JsonObject> records(ServerState.Account account) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (state.consultations()) {
            for (JsonObject consultation : state.consultations().all()) {
                if (consultation.has("createType") && consultation.get("createType").getAsInt() == 1 && ownRecord(consultation, account)) {
                    list.add(consultation);
                }
            }
        }
        return list;
    }

    private boolean ownRecord(JsonObject consultation, ServerState.Account account) {
        return consultation.get("doctorId").getAsLong() == doctorId(account);
    }

    private long doctorId(ServerState.Account account) {
        return state.doctor(account).get("doctorId").getAsLong();
    }
}
