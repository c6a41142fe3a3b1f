// Stand-in for the app's API server (not reachable here): the lists a new doctor picks from, and creating the doctor.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * doctor/common/hospitalList, doctor/common/departmentList, doctor/common/commonList (lists from
 * seed-registration.json) and doctor/doctor/createDcotorInfo, which gives the account its doctor.
 * All need a session (else 401); the account need not have a doctor yet.
 */
final class RegistrationHandlers {
    private final ServerState state;
    private final JsonObject seed;

    RegistrationHandlers(ServerState state) {
        this.state = state;
        this.seed = state.areaSeed("registration");
    }

    /** doctor/common/hospitalList {name, offset, limit} → List of HospitalBean {id, name} whose name contains name. */
    Reply hospitalList(ApiRequest request) {
        if (state.session(request.authorization()) == null) {
            return Reply.unauthorized();
        }
        String name = request.string("name");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement hospital : seed.getAsJsonArray("hospitals")) {
            if (name == null || hospital.getAsJsonObject().get("name").getAsString().contains(name)) {
                found.add(hospital);
            }
        }
        return Reply.ok(page(found, request));
    }

    /** doctor/common/departmentList {hospitalId, offset, limit} → List of DeparmentBean {id, name} of that hospital. */
    Reply departmentList(ApiRequest request) {
        if (state.session(request.authorization()) == null) {
            return Reply.unauthorized();
        }
        String hospitalId = request.string("hospitalId");
        if (hospitalId == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement department : seed.getAsJsonArray("departments")) {
            JsonObject bean = department.getAsJsonObject();
            if (bean.get("hospitalId").getAsString().equals(hospitalId)) {
                JsonObject item = new JsonObject();
                item.add("id", bean.get("id"));
                item.add("name", bean.get("name"));
                found.add(item);
            }
        }
        return Reply.ok(page(found, request));
    }

    /** doctor/common/commonList → SkillResponseBean {jobTitles: [{id, name}], skills: [name]}. */
    Reply commonList(ApiRequest request) {
        if (state.session(request.authorization()) == null) {
            return Reply.unauthorized();
        }
        JsonObject bean = new JsonObject();
        bean.add("jobTitles", seed.get("jobTitles").deepCopy());
        bean.add("skills", seed.get("skills").deepCopy());
        return Reply.ok(bean);
    }

    /**
     * doctor/doctor/createDcotorInfo {name, hospitalId, departmentId, jobTitleId, tag}: the account's
     * doctor, not yet certified (status 0), from then on served by doctorDetail.
     */
    Reply createDcotorInfo(ApiRequest request) {
        ServerState.Session session = state.session(request.authorization());
        if (session == null) {
            return Reply.unauthorized();
        }
        JsonObject hospital = byId("hospitals", request.string("hospitalId"));
        JsonObject department = byId("departments", request.string("departmentId"));
        JsonObject jobTitle = byId("jobTitles", request.string("jobTitleId"));
        String name = request.string("name");
        String tag = request.string("tag");
        if (name == null || name.isEmpty() || hospital == null || department == null || jobTitle == null
                || tag == null || tag.isEmpty()
                || !department.get("hospitalId").getAsString().equals(hospital.get("id").getAsString())) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        synchronized (state) {
            if (session.account.doctor != null) {
                return Reply.error(Reply.BAD_REQUEST, "医生信息已存在");
            }
            long doctorId = 1001;
            while (state.accountOfDoctor(doctorId) != null) {
                doctorId++;
            }
            JsonObject doctor = new JsonObject();
            doctor.addProperty("doctorId", doctorId);
            doctor.addProperty("name", name);
            doctor.addProperty("hospiatlName", hospital.get("name").getAsString());
            doctor.addProperty("departmentName", department.get("name").getAsString());
            doctor.addProperty("jobTitleName", jobTitle.get("name").getAsString());
            doctor.addProperty("tag", tag);
            doctor.addProperty("status", 0);
            doctor.addProperty("isShowScore", 0);
            session.account.doctor = doctor;
        }
        return Reply.ok(null);
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items from offset (default 0), at most limit of them (default all). */
    private static JsonArray page(List<JsonElement> items, ApiRequest request) {
        JsonArray page = new JsonArray();
        for (JsonElement item : request.page(items, Integer.MAX_VALUE)) {
            page.add(item.deepCopy());
        }
        return page;
    }
}
