// Stand-in for the app's API server (not reachable here): the doctors' chat rooms with their patients and the rooms' message history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * doctor/message/loadMessageInfo and common/historymsg/fetchHistoryMsg. The rooms are seeded from
 * seed-chat.json ({"rooms": [{roomId, doctorId, patientName, medicalRecordId, figureUri, createType,
 * status, messages: [{msg_id, timestamp, from, payload: {bodies, ext}}]}]}): each room is the IM
 * group of one doctor and one patient, and its messages are those the patient's side sent.
 * A room answers only its own doctor (others get 400, no token 401).
 */
final class ChatHandlers {
    private final ServerState state;
    /** roomId → the room, its "messages" oldest first. */
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();

    ChatHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("chat");
        if (seed.has("rooms")) {
            for (JsonElement room : seed.getAsJsonArray("rooms")) {
                rooms.put(room.getAsJsonObject().get("roomId").getAsString(), room.getAsJsonObject());
            }
        }
    }

    /**
     * doctor/message/loadMessageInfo {roomId} → MessageListDetail {roomId, medicalRecordId,
     * patientName, figureUri, status (0 = not handled), createType, msgNum, msgTime, msgContent}.
     */
    Reply loadMessageInfo(ApiRequest request) {
        JsonObject room = room(request, request.string("roomId"));
        if (room == null) {
            return notFound(request);
        }
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"roomId", "medicalRecordId", "patientName", "figureUri", "status", "createType"}) {
            detail.add(key, room.get(key));
        }
        JsonArray messages = room.getAsJsonArray("messages");
        detail.addProperty("msgNum", messages.size());
        if (messages.size() > 0) {
            JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
            detail.addProperty("msgTime", last.get("timestamp").getAsLong());
            JsonObject body = last.getAsJsonObject("payload").getAsJsonArray("bodies").get(0).getAsJsonObject();
            detail.addProperty("msgContent", body.has("msg") ? body.get("msg").getAsString() : "[" + body.get("type").getAsString() + "]");
        }
        return Reply.ok(detail);
    }

    /**
     * common/historymsg/fetchHistoryMsg {toId (room), count, page (1 = newest), cursor} →
     * HistoryMessage {msgList}: the page's messages, oldest first, each with "to" = the room.
     */
    Reply fetchHistoryMsg(ApiRequest request) {
        JsonObject room = room(request, request.string("toId"));
        if (room == null) {
            return notFound(request);
        }
        int count = request.body().has("count") ? request.body().get("count").getAsInt() : 20;
        int page = request.body().has("page") ? Math.max(1, request.body().get("page").getAsInt()) : 1;
        JsonArray messages = room.getAsJsonArray("messages");
        int end = Math.max(0, messages.size() - (page - 1) * count);
        List<JsonObject> list = new ArrayList<>();
        for (int i = Math.max(0, end - count); i < end; i++) {
            JsonObject message = messages.get(i).getAsJsonObject().deepCopy();
            message.addProperty("to", room.get("roomId").getAsString());
            list.add(message);
        }
        JsonObject history = new JsonObject();
        JsonArray msgList = new JsonArray();
        list.forEach(msgList::add);
        history.add("msgList", msgList);
        return Reply.ok(history);
    }

    /** The logged-in doctor's room with this id, or null. */
    private synchronized JsonObject room(ApiRequest request, String roomId) {
        ServerState.Account account = state.doctorAccount(request);
        JsonObject room = roomId == null ? null : rooms.get(roomId);
        if (account == null || room == null
                || room.get("doctorId").getAsLong() != account.doctor.get("doctorId").getAsLong()) {
            return null;
        }
        return room;
    }

    private Reply notFound(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.error(Reply.UNAUTHORIZED, "用户未授权，请先登录");
        }
        return Reply.error(Reply.BAD_REQUEST, "聊天室不存在");
    }
}
