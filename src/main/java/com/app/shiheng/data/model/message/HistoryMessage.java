/*
 * Models a page of chat history as a tree: HistoryMessage holds a list of messages, each message
 * carries envelope fields and one payload, and each payload holds a list of bodies plus an ext
 * object. All the classes are plain holders, and nothing here parses, filters or sorts, so order
 * and content are exactly what was set. The ext fields use Gson's JsonElement, which keeps any
 * JSON subtree as is, so its shape is checked only when it is read. By default Gson matches JSON
 * keys to field names, so names such as msg_id and file_length must keep their exact spelling
 * unless @SerializedName is added.
 */
package com.app.shiheng.data.model.message;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * 环信历史消息的一页：msgList 中每条消息的 payload 取第一个 body。
 */
public class HistoryMessage {
    /**
     * Null when never set, not an empty list; the getter returns the stored list itself, so
     * changes made through it change this bean.
     */
    private List<MsgListBean> msgList;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    public static class MsgListBean {
        private String msg_id;
        private long timestamp;
        private String from;
        private String to;
        /**
         * May be null, so code must check the payload before reaching bodies or ext.
         */
        private PayloadBean payload;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public PayloadBean getPayload() {
            return payload;
        }

        public void setPayload(PayloadBean payload) {
            this.payload = payload;
        }

        public static class PayloadBean {
            /**
             * A list, so one message can carry several bodies; when the key is absent it stays
             * null rather than empty.
             */
            private List<BodiesBean> bodies;
            private ExtBean ext;

            public List<BodiesBean> getBodies() {
                return bodies;
            }

            public void setBodies(List<BodiesBean> bodies) {
                this.bodies = bodies;
            }

            public ExtBean getExt() {
                return ext;
            }

            public void setExt(ExtBean ext) {
                this.ext = ext;
            }

            public static class BodiesBean {
                private String type;  //txt/img/audio/cmd
                private String msg;
                private String url;
                private String secret;
                private String filename;
                private int length;  //语音秒数
                /**
                 * Held as a long while length above is an int, so sizes past Integer.MAX_VALUE
                 * (2147483647) still fit here.
                 */
                private long file_length;
                /**
                 * Nested object that stays null when absent; once present, its width and height
                 * are ints that default to 0.
                 */
                private SizeBean size;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getSecret() {
                    return secret;
                }

                public void setSecret(String secret) {
                    this.secret = secret;
                }

                public String getFilename() {
                    return filename;
                }

                public void setFilename(String filename) {
                    this.filename = filename;
                }

                public int getLength() {
                    return length;
                }

                public void setLength(int length) {
                    this.length = length;
                }

                public long getFile_length() {
                    return file_length;
                }

                public void setFile_length(long file_length) {
                    this.file_length = file_length;
                }

                public SizeBean getSize() {
                    return size;
                }

                public void setSize(SizeBean size) {
                    this.size = size;
                }

                public static class SizeBean {
                    private int width;
                    private int height;

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }
            }

            public static class ExtBean {
                /**
                 * A second id kept inside ext, separate from msg_id on the envelope; code that
                 * matches messages has to pick one of the two deliberately.
                 */
                private String msgId;
                private JsonElement diagnosisCard;  //诊断卡片，原样转成 JSON 存入消息属性
                /**
                 * Like diagnosisCard it stays a raw JsonElement, so readers should test
                 * isJsonObject or isJsonPrimitive before treating it as a particular kind.
                 */
                private JsonElement IMClose;

                public String getMsgId() {
                    return msgId;
                }

                public void setMsgId(String msgId) {
                    this.msgId = msgId;
                }

                public JsonElement getDiagnosisCard() {
                    return diagnosisCard;
                }

                public void setDiagnosisCard(JsonElement diagnosisCard) {
                    this.diagnosisCard = diagnosisCard;
                }

                public JsonElement getIMClose() {
                    return IMClose;
                }

                public void setIMClose(JsonElement IMClose) {
                    this.IMClose = IMClose;
                }
            }
        }
    }
}
