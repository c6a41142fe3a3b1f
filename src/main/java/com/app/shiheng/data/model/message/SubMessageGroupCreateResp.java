/*
 * Holds a room id and an assistant group id, in the shape shown in the JSON sketch. Both start as
 * empty strings rather than null and keep that value until their setters run.
 */
package com.app.shiheng.data.model.message;

public class SubMessageGroupCreateResp {
    /**
     *{
     *     "roomId": "xxxx",
     *     "assistantImGroupId": "xxxx"
     * }
     *
     */
    private String roomId = "";
    private String assistantImGroupId = "";

    public String getAssistantImGroupId() {
        return assistantImGroupId;
    }

    public void setAssistantImGroupId(String assistantImGroupId) {
        this.assistantImGroupId = assistantImGroupId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
