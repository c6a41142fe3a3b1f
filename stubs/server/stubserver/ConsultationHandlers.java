// Stand-in for the app's API server (not reachable here): the home dashboard, consultations, diagnoses, diseases, drugs and templates.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The consultation core. seed-consultations.json holds the doctors' home flags ("doctors":
 * {mobile: {isPublicDoctor, isCosmeceutical, academicLastTime}}), "banners" (BannerBean),
 * the filter lists "consultationType" and "position" (ConditionBean), "diseases" (Disease),
 * "hotDiseaseIds", "templates" ({diseaseId: [TemplateBean with drugList as drug ids]}), "drugs"
 * (Drugs; isEnable 0 = out of stock) and "consultations", which go into state.consultations().
 * Every endpoint needs a logged-in doctor (else 401). A doctor sees the consultations whose
 * "doctorId" is his; the pools (doctorId 0) only through the detail.
 */
final class ConsultationHandlers {
    private final ServerState state;
    private final JsonObject seed;
    private final Map<Long, JsonObject> drugs = new LinkedHashMap<>();

    ConsultationHandlers(ServerState state) {
        this.state = state;
        seed = state.areaSeed("consultations");
        for (JsonElement drug : array(seed, "drugs")) {
            drugs.put(drug.getAsJsonObject().get("id").getAsLong(), drug.getAsJsonObject());
        }
        for (JsonElement consultation : array(seed, "consultations")) {
            state.consultations().add(consultation.getAsJsonObject().deepCopy());
        }
    }

    /** doctor/doctor/index → EmergencyConStat: the doctor's flags and the waiting pools' counts. */
    Reply index(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject stat = state.emergencyFlags(account);
        JsonObject flags = seed.has("doctors") && seed.getAsJsonObject("doctors").has(account.mobile)
                ? seed.getAsJsonObject("doctors").getAsJsonObject(account.mobile) : new JsonObject();
        stat.addProperty("isPublicDoctor", number(flags, "isPublicDoctor"));
        stat.addProperty("isCosmeceutical", number(flags, "isCosmeceutical"));
        stat.addProperty("academicLastTime", number(flags, "academicLastTime"));
        int emergencyCount = 0;
        int publicCount = 0;
        long emergencyLastTime = 0;
        for (JsonObject consultation : state.consultations().all()) {
            synchronized (state.consultations()) {
                String pool = text(consultation, "pool");
                if ("emergency".equals(pool)) {
                    emergencyCount++;
                    emergencyLastTime = Math.max(emergencyLastTime, number(consultation, "createAt"));
                } else if ("public".equals(pool)) {
                    publicCount++;
                }
            }
        }
        stat.addProperty("emergencyCount", emergencyCount);
        stat.addProperty("emergencylastTime", emergencyLastTime);
        stat.addProperty("publicCount", publicCount);
        return Reply.ok(stat);
    }

    /** common/client/getBanners → List<BannerBean>. */
    Reply getBanners(ApiRequest request) {
        return Reply.ok(array(seed, "banners"));
    }

    /**
     * doctor/consultation/undealList {offset, limit[, medicalRecordId]} → PatientResponseBean
     * {undealNum, list}: the doctor's undiagnosed consultations, newest first (of one patient when
     * medicalRecordId is given and not 0).
     */
    Reply undealList(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        long record = number(request.body(), "medicalRecordId");
        List<JsonObject> undealt = new ArrayList<>();
        for (JsonObject consultation : mine(account)) {
            if (!diagnosed(consultation) && (record == 0 || number(consultation, "medicalRecordId") == record)) {
                undealt.add(consultation);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("undealNum", undealt.size());
        reply.add("list", page(undealt, request));
        return Reply.ok(reply);
    }

    /**
     * doctor/consultation/consultationQueryCondition → PatientChooseCondition: the seed's type and
     * position lists, and "不限" plus every disease diagnosed in the doctor's consultations.
     */
    Reply consultationQueryCondition(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        Set<String> names = new LinkedHashSet<>();
        names.add("不限");
        for (JsonObject consultation : mine(account)) {
            names.addAll(results(consultation));
        }
        JsonArray disease = new JsonArray();
        for (String name : names) {
            disease.add(name);
        }
        JsonObject reply = new JsonObject();
        reply.add("consultationType", array(seed, "consultationType"));
        reply.add("position", array(seed, "position"));
        reply.add("disease", disease);
        return Reply.ok(reply);
    }

    /**
     * doctor/consultation/patientList {consultationType (-1 all), position (0 all), disease ("" all),
     * keyWord (name, complaint or diagnosis), offset, limit} → List<ConsultationBean>, newest first.
     */
    Reply patientList(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject body = request.body();
        long type = body.has("consultationType") ? number(body, "consultationType") : -1;
        String position = positionName(number(body, "position"));
        String disease = request.string("disease");
        String keyWord = request.string("keyWord");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject consultation : mine(account)) {
            JsonObject symptom = object(consultation, "symptomInfo");
            if ((type != -1 && number(consultation, "createType") != type)
                    || (position != null && !position.equals(text(symptom, "pointStr")))
                    || (disease != null && !disease.isEmpty() && !results(consultation).contains(disease))) {
                continue;
            }
            if (keyWord != null && !keyWord.isEmpty()
                    && !(String.valueOf(text(consultation, "patientName")).contains(keyWord)
                    || String.valueOf(text(symptom, "message")).contains(keyWord)
                    || String.join(",", results(consultation)).contains(keyWord))) {
                continue;
            }
            rows.add(consultation);
        }
        return Reply.ok(page(rows, request));
    }

    /** doctor/doctor/consultationOfPatient {medicalRecordId} → the doctor's consultations of that patient, newest first. */
    Reply consultationOfPatient(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        long record = number(request.body(), "medicalRecordId");
        JsonArray list = new JsonArray();
        for (JsonObject consultation : mine(account)) {
            if (number(consultation, "medicalRecordId") == record) {
                list.add(listItem(consultation));
            }
        }
        return Reply.ok(list);
    }

    /** doctor/consultation/detail {consultationId} → PatientConsult; 400 when the doctor may not see it. */
    Reply detail(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject consultation = state.consultations().get(number(request.body(), "consultationId"));
        synchronized (state.consultations()) {
            if (consultation == null || !(visibleTo(account, consultation) || consultation.has("pool"))) {
                return Reply.error(Reply.BAD_REQUEST, "该咨询不存在");
            }
            return Reply.ok(consultation.deepCopy());
        }
    }

    /**
     * doctor/diagnosis/create {consultationId, createType, result, instruction, prescription} →
     * the diagnosed PatientConsult. Prescription rows of type 1 go to the cosmeceuticals, the rest
     * to prescriptionInfos; an earlier diagnosis moves to historyDiagnosis. Refused (400) for a
     * consultation not the doctor's, one whose medicines were bought (diagnosisInfo.status 1), and
     * an out-of-stock drug.
     */
    Reply createDiagnosis(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject body = request.body();
        JsonObject consultation = state.consultations().get(number(body, "consultationId"));
        synchronized (state.consultations()) {
            if (consultation == null || !visibleTo(account, consultation)) {
                return Reply.error(Reply.BAD_REQUEST, "该咨询不存在");
            }
            JsonObject old = object(consultation, "diagnosisInfo");
            if (old != null && number(old, "status") == 1) {
                return Reply.error(Reply.BAD_REQUEST, "该患者已购买药品，不能修改诊断");
            }
            JsonArray prescriptions = new JsonArray();
            JsonArray cosmeceuticals = new JsonArray();
            JsonElement prescription = body.get("prescription");
            if (prescription != null && prescription.isJsonArray()) {
                for (JsonElement element : prescription.getAsJsonArray()) {
                    JsonObject row = element.getAsJsonObject();
                    if (number(row, "type") == 1) {
                        cosmeceuticals.add(row);
                        continue;
                    }
                    JsonObject drug = drugs.get(number(row, "drugId"));
                    if (drug != null && number(drug, "isEnable") != 1) {
                        return Reply.error(Reply.BAD_REQUEST, text(drug, "name") + "暂时缺货");
                    }
                    prescriptions.add(row);
                }
            }
            if (old != null) {
                JsonObject history = new JsonObject();
                history.add("result", old.get("result"));
                history.add("instruction", old.get("instruction"));
                history.add("prescriptionInfos", old.get("prescriptionInfos"));
                if (!consultation.has("historyDiagnosis") || !consultation.get("historyDiagnosis").isJsonArray()) {
                    consultation.add("historyDiagnosis", new JsonArray());
                }
                consultation.getAsJsonArray("historyDiagnosis").add(history);
            }
            JsonObject diagnosis = new JsonObject();
            diagnosis.addProperty("status", 0);
            diagnosis.addProperty("result", request.string("result"));
            diagnosis.addProperty("instruction", request.string("instruction"));
            diagnosis.add("prescriptionInfos", prescriptions);
            diagnosis.add("cosmeceuticals", cosmeceuticals);
            consultation.add("diagnosisInfo", diagnosis);
            consultation.addProperty("status", 1);
            return Reply.ok(consultation.deepCopy());
        }
    }

    /** doctor/search/getDiseaseHotWord → List<Disease>: the seed's hot diseases. */
    Reply diseaseHotWord(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : array(seed, "hotDiseaseIds")) {
            for (JsonElement disease : array(seed, "diseases")) {
                if (number(disease.getAsJsonObject(), "id") == id.getAsLong()) {
                    list.add(disease);
                }
            }
        }
        return Reply.ok(list);
    }

    /** doctor/disease/list {name, offset, limit} → List<Disease> whose name contains name. */
    Reply diseaseList(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        String name = request.string("name");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement disease : array(seed, "diseases")) {
            if (name == null || text(disease.getAsJsonObject(), "name").contains(name.trim())) {
                hits.add(disease.getAsJsonObject());
            }
        }
        return Reply.ok(slice(hits, request));
    }

    /** doctor/disease/templateList {diseaseId} → List<TemplateBean>, each drugList with the drugs' current rows. */
    Reply templateList(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        JsonArray list = new JsonArray();
        String diseaseId = String.valueOf(number(request.body(), "diseaseId"));
        JsonObject templates = seed.has("templates") ? seed.getAsJsonObject("templates") : new JsonObject();
        for (JsonElement element : array(templates, diseaseId)) {
            JsonObject template = element.getAsJsonObject().deepCopy();
            JsonArray drugList = new JsonArray();
            for (JsonElement id : template.getAsJsonArray("drugList")) {
                drugList.add(drugs.get(id.getAsLong()));
            }
            template.add("drugList", drugList);
            list.add(template);
        }
        return Reply.ok(list);
    }

    /** doctor/drug/list {drugName, offset, limit} → List<Drugs> whose name contains drugName (all when empty). */
    Reply drugList(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        String name = request.string("drugName");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject drug : drugs.values()) {
            if (name == null || text(drug, "name").contains(name.trim())) {
                hits.add(drug);
            }
        }
        return Reply.ok(slice(hits, request));
    }

    /**
     * doctor/drug/defaultlist {conCreateType} → List<Drugs>: the drugs this doctor prescribed in
     * consultations of that createType, latest consultation first, each once.
     */
    Reply drugDefaultList(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        long createType = number(request.body(), "conCreateType");
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject consultation : mine(account)) {
            JsonObject diagnosis = object(consultation, "diagnosisInfo");
            if (diagnosis == null || number(consultation, "createType") != createType) {
                continue;
            }
            for (JsonElement row : array(diagnosis, "prescriptionInfos")) {
                ids.add(number(row.getAsJsonObject(), "drugId"));
            }
        }
        JsonArray list = new JsonArray();
        for (long id : ids) {
            if (drugs.containsKey(id)) {
                list.add(drugs.get(id));
            }
        }
        return Reply.ok(list);
    }

    // ---- shared with the other consultation areas

    /** The ConsultationBean (list row) of a stored consultation. */
    static JsonObject listItem(JsonObject consultation) {
        JsonObject symptom = object(consultation, "symptomInfo");
        JsonObject diagnosis = object(consultation, "diagnosisInfo");
        JsonObject item = new JsonObject();
        item.add("id", consultation.get("id"));
        item.add("consultationId", consultation.get("id"));
        for (String key : new String[]{"patientName", "patientGender", "patientAge", "createType", "createAt", "communityDoctorName"}) {
            item.add(key, consultation.get(key));
        }
        item.addProperty("diagnosisStatus", diagnosed(consultation) ? 1 : 0);
        item.addProperty("result", diagnosis == null ? null : text(diagnosis, "result"));
        JsonArray images = new JsonArray();
        if (symptom != null) {
            item.addProperty("message", text(symptom, "message"));
            item.addProperty("pointStr", text(symptom, "pointStr"));
            item.addProperty("sickTimeStr", text(symptom, "sickTimeStr"));
            item.add("drugUsing", symptom.get("drugUsingList"));
            for (JsonElement image : array(symptom, "symptomRes")) {
                images.add(text(image.getAsJsonObject(), "url"));
            }
        }
        item.add("coverList", images);
        item.add("symptomRes", images);
        return item;
    }

    /** True once the consultation has a diagnosis (diagnosisInfo present and not null). */
    static boolean diagnosed(JsonObject consultation) {
        return object(consultation, "diagnosisInfo") != null;
    }

    // ---- helpers

    private boolean visibleTo(ServerState.Account account, JsonObject consultation) {
        return !consultation.has("pool") && number(consultation, "doctorId") == account.doctor.get("doctorId").getAsLong();
    }

    /** The doctor's consultations (not those waiting in a pool), newest first. */
    private List<JsonObject> mine(ServerState.Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject consultation : state.consultations().all()) {
            synchronized (state.consultations()) {
                if (visibleTo(account, consultation)) {
                    list.add(consultation);
                }
            }
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> number(c, "createAt")).reversed());
        return list;
    }

    private static Set<String> results(JsonObject consultation) {
        Set<String> names = new LinkedHashSet<>();
        JsonObject diagnosis = object(consultation, "diagnosisInfo");
        String result = diagnosis == null ? null : text(diagnosis, "result");
        if (result != null) {
            for (String name : result.split(",")) {
                if (!name.trim().isEmpty()) {
                    names.add(name.trim());
                }
            }
        }
        return names;
    }

    private String positionName(long key) {
        if (key == 0) {
            return null;
        }
        for (JsonElement position : array(seed, "position")) {
            if (number(position.getAsJsonObject(), "key") == key) {
                return text(position.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The offset/limit page of the consultations as list rows. */
    private JsonArray page(List<JsonObject> consultations, ApiRequest request) {
        JsonArray rows = new JsonArray();
        synchronized (state.consultations()) {
            for (JsonObject consultation : consultations) {
                rows.add(listItem(consultation));
            }
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement row : rows) {
            all.add(row.getAsJsonObject());
        }
        return slice(all, request);
    }

    private static JsonArray slice(List<JsonObject> list, ApiRequest request) {
        JsonArray page = new JsonArray();
        for (JsonObject row : request.page(list, Integer.MAX_VALUE)) {
            page.add(row);
        }
        return page;
    }

    static JsonArray array(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static JsonObject object(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static long number(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return (long) value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
