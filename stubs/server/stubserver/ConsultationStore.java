// Stand-in for the app's API server (not reachable here): every consultation the server holds.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The consultations of all doctors and patients, whichever endpoint made them (patient
 * consultations, emergency and public pools, collected records). Each is a JsonObject holding the
 * keys of the app's PatientConsult ("id" is the consultationId) plus the server's own:
 * <ul>
 * <li>"doctorId": the doctor who has it, 0 while it waits in a pool;</li>
 * <li>"pool": "emergency" or "public" while nobody has accepted it, absent otherwise;</li>
 * <li>"communityDoctorName": ConsultationBean's key, for createType 3 (community referral).</li>
 * </ul>
 * PatientConsult's keys as the server uses them: "createType" 0 normal, 1 collected record,
 * 2 emergency, 3 community, 5 public (the list badge and the home label follow it); "medicalRecordId"
 * the patient; "symptomInfo" {message, pointStr, sickTimeStr, drugUsingList, symptomRes [{url}]};
 * "diagnosisInfo" null or absent until diagnosed (list rows' diagnosisStatus is 1 once it is there;
 * its "status" 1 = the patient bought the medicines); "editFlag" 1 lets the doctor submit.
 * ConsultationHandlers.listItem() makes the list row (ConsultationBean) of a stored consultation.
 * seed-consultations.json's consultations (ids 1–15) are added by ConsultationHandlers.
 * get() hands out the stored object itself: change it inside synchronized (store) { ... }.
 */
public final class ConsultationStore {
    private final Map<Long, JsonObject> byId = new LinkedHashMap<>();
    private long nextId = 1;

    /** Stores the consultation; one without an "id" gets the next free one. */
    public synchronized JsonObject add(JsonObject consultation) {
        if (!consultation.has("id")) {
            consultation.addProperty("id", nextId);
        }
        long id = consultation.get("id").getAsLong();
        nextId = Math.max(nextId, id + 1);
        byId.put(id, consultation);
        return consultation;
    }

    /** The stored consultation, or null. */
    public synchronized JsonObject get(long id) {
        return byId.get(id);
    }

    /** All consultations in the order they were added. */
    public synchronized List<JsonObject> all() {
        return new ArrayList<>(byId.values());
    }
}
