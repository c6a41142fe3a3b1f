// Stand-in for the app's API server (not reachable here): the chat rooms of the doctors' consultations and the rooms' message history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * doctor/message/loadMessageInfo and common/historymsg/fetchHistoryMsg. A room is the IM group of
 * a consultation ("roomId" in state.consultations()) and answers only that consultation's doctor
 * (another doctor or an unknown room: 400; no token: 401). seed-chat.json holds each room's
 * history, the messages the patient's side sent: {"rooms": {roomId: [{msg_id, timestamp, from,
 * payload: {bodies, ext}}], oldest first}}.
 */
final class ChatHandlers {
    private final ServerState state;
    private final JsonObject histories;

    ChatHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("chat");
        histories = seed.has("rooms") ? seed.getAsJsonObject("rooms") : new JsonObject();
    }

    /**
     * doctor/message/loadMessageInfo {roomId} → MessageListDetail {roomId, medicalRecordId,
     * patientName, figureUri, createType, status (0 while the doctor has an undiagnosed
     * consultation of this patient record, else 1), msgNum, msgTime, msgContent}.
     */
    Reply loadMessageInfo(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject consultation = consultationOfRoom(account, request.string("roomId"));
        if (consultation == null) {
            return noRoom();
        }
        long record = ConsultationHandlers.number(consultation, "medicalRecordId");
        int status = 1;
        for (JsonObject other : state.consultations().all()) {
            synchronized (state.consultations()) {
                if (isDoctors(account, other) && ConsultationHandlers.number(other, "medicalRecordId") == record
                        && !ConsultationHandlers.diagnosed(other)) {
                    status = 0;
                }
            }
        }
        JsonObject detail = new JsonObject();
        synchronized (state.consultations()) {
            detail.add("roomId", consultation.get("roomId"));
            detail.addProperty("medicalRecordId", record);
            detail.add("patientName", consultation.get("patientName"));
            detail.add("figureUri", consultation.get("patientFigure"));
            detail.add("createType", consultation.get("createType"));
        }
        detail.addProperty("status", status);
        JsonArray messages = history(request.string("roomId"));
        detail.addProperty("msgNum", messages.size());
        if (messages.size() > 0) {
            JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
            JsonObject body = last.getAsJsonObject("payload").getAsJsonArray("bodies").get(0).getAsJsonObject();
            detail.add("msgTime", last.get("timestamp"));
            detail.addProperty("msgContent", body.has("msg") ? body.get("msg").getAsString() : "[" + body.get("type").getAsString() + "]");
        }
        return Reply.ok(detail);
    }

    /**
     * common/historymsg/fetchHistoryMsg {toId (the room), count, page (1 = the newest), cursor} →
     * HistoryMessage {msgList}: that page of the room's history, oldest first, "to" = the room.
     */
    Reply fetchHistoryMsg(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        String roomId = request.string("toId");
        if (consultationOfRoom(account, roomId) == null) {
            return noRoom();
        }
        long count = Math.max(1, ConsultationHandlers.number(request.body(), "count"));
        long page = Math.max(1, ConsultationHandlers.number(request.body(), "page"));
        JsonArray messages = history(roomId);
        long end = Math.max(0, messages.size() - (page - 1) * count);
        JsonArray msgList = new JsonArray();
        for (long i = Math.max(0, end - count); i < end; i++) {
            JsonObject message = messages.get((int) i).getAsJsonObject().deepCopy();
            message.addProperty("to", roomId);
            msgList.add(message);
        }
        JsonObject history = new JsonObject();
        history.add("msgList", msgList);
        return Reply.ok(history);
    }

    /** The doctor's consultation held in this room, or null. */
    private JsonObject consultationOfRoom(ServerState.Account account, String roomId) {
        for (JsonObject consultation : state.consultations().all()) {
            synchronized (state.consultations()) {
                if (roomId != null && roomId.equals(ConsultationHandlers.text(consultation, "roomId"))
                        && isDoctors(account, consultation)) {
                    return consultation;
                }
            }
        }
        return null;
    }

    private static boolean isDoctors(ServerState.Account account, JsonObject consultation) {
        return !consultation.has("pool")
                && ConsultationHandlers.number(consultation, "doctorId") == account.doctor.get("doctorId").getAsLong();
    }

    private JsonArray history(String roomId) {
        JsonElement messages = histories.get(roomId);
        return messages != null && messages.isJsonArray() ? messages.getAsJsonArray() : new JsonArray();
    }

    private static Reply noRoom() {
        return Reply.error(Reply.BAD_REQUEST, "聊天室不存在");
    }
}
