/*
 * Pairs a message id with a room id as public fields, with no accessors.
 */
package com.app.shiheng.data.model.message;

public class MessageCache {
    public String msgId;        //im消息id
    public String roomId;       //im房间id
}
