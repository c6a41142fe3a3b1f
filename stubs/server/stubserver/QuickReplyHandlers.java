// Stand-in for the app's API server (not reachable here): each doctor's quick replies (short answers).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * doctor/shotanswer/list, edit (add or change), delete and sort. Replies are QuickReplyBean
 * {id, doctorId, answer, sort, useTimes}, seeded from seed-quickreply.json ({"answers": [...]}).
 * Each doctor sees and changes only their own (no token 401; another doctor's id 400).
 */
final class QuickReplyHandlers {
    private final ServerState state;
    private final List<JsonObject> answers = new ArrayList<>();
    private long nextId = 1;

    QuickReplyHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("quickreply");
        if (seed.has("answers")) {
            for (JsonElement answer : seed.getAsJsonArray("answers")) {
                answers.add(answer.getAsJsonObject());
                nextId = Math.max(nextId, answer.getAsJsonObject().get("id").getAsLong() + 1);
            }
        }
    }

    /** doctor/shotanswer/list → the doctor's replies by sort, then id. */
    synchronized Reply list(ApiRequest request) {
        Long doctorId = doctorId(request);
        if (doctorId == null) {
            return Reply.unauthorized();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject answer : answers) {
            if (answer.get("doctorId").getAsLong() == doctorId) {
                mine.add(answer);
            }
        }
        mine.sort(Comparator.<JsonObject>comparingLong(a -> a.get("sort").getAsLong())
                .thenComparingLong(a -> a.get("id").getAsLong()));
        return Reply.ok(mine);
    }

    /**
     * doctor/shotanswer/edit {shotAnswer: {id, answer, ...}}: id 0 adds a reply after the others,
     * another id changes that reply's text.
     */
    synchronized Reply edit(ApiRequest request) {
        Long doctorId = doctorId(request);
        if (doctorId == null) {
            return Reply.unauthorized();
        }
        JsonElement element = request.body().get("shotAnswer");
        JsonObject shotAnswer = element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        if (shotAnswer == null || !shotAnswer.has("answer") || shotAnswer.get("answer").getAsString().isEmpty()) {
            return Reply.error(Reply.BAD_REQUEST, "快捷回复内容不能为空");
        }
        long id = shotAnswer.has("id") ? shotAnswer.get("id").getAsLong() : 0;
        JsonObject answer;
        if (id == 0) {
            long sort = 0;
            for (JsonObject other : answers) {
                if (other.get("doctorId").getAsLong() == doctorId) {
                    sort = Math.max(sort, other.get("sort").getAsLong() + 1);
                }
            }
            answer = new JsonObject();
            answer.addProperty("id", nextId++);
            answer.addProperty("doctorId", doctorId);
            answer.addProperty("sort", sort);
            answer.addProperty("useTimes", 0);
            answers.add(answer);
        } else {
            answer = own(doctorId, id);
            if (answer == null) {
                return Reply.error(Reply.BAD_REQUEST, "快捷回复不存在");
            }
        }
        answer.addProperty("answer", shotAnswer.get("answer").getAsString());
        return Reply.ok(response(answer.get("id").getAsLong()));
    }

    /** doctor/shotanswer/delete {id}. */
    synchronized Reply delete(ApiRequest request) {
        Long doctorId = doctorId(request);
        if (doctorId == null) {
            return Reply.unauthorized();
        }
        String id = request.string("id");
        JsonObject answer = id == null ? null : own(doctorId, Long.parseLong(id));
        if (answer == null) {
            return Reply.error(Reply.BAD_REQUEST, "快捷回复不存在");
        }
        answers.remove(answer);
        return Reply.ok(response(answer.get("id").getAsLong()));
    }

    /** doctor/shotanswer/sort {sortList: [{answerId, sort}]}: gives each named reply its place. */
    synchronized Reply sort(ApiRequest request) {
        Long doctorId = doctorId(request);
        if (doctorId == null) {
            return Reply.unauthorized();
        }
        JsonElement sortList = request.body().get("sortList");
        if (sortList == null || !sortList.isJsonArray()) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        for (JsonElement element : sortList.getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject answer = own(doctorId, entry.get("answerId").getAsLong());
            if (answer != null) {
                answer.addProperty("sort", entry.get("sort").getAsLong());
            }
        }
        return Reply.ok(response(0));
    }

    private JsonObject own(long doctorId, long id) {
        for (JsonObject answer : answers) {
            if (answer.get("id").getAsLong() == id && answer.get("doctorId").getAsLong() == doctorId) {
                return answer;
            }
        }
        return null;
    }

    private Long doctorId(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        return account == null ? null : account.doctor.get("doctorId").getAsLong();
    }

    /** CommonResponse {id}. */
    private static JsonObject response(long id) {
        JsonObject response = new JsonObject();
        response.addProperty("id", id);
        return response;
    }
}
