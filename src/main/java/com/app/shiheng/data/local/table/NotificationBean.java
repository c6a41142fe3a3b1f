/*
 * Holds a notification record as a LitePal table row. It carries a doctorId, a long id and a
 * String notificationId, the message text, label and reminder style, a related article id and
 * content, an unread count with a separate show flag, and an update time. All fields pass through
 * plain accessors, with no checks or derived values.
 */
package com.app.shiheng.data.local.table;

import org.litepal.crud.DataSupport;

public class NotificationBean extends DataSupport {
    private long doctorId;
    /**
     * Separate from the String notificationId. The two ids are set independently and nothing here
     * ties one to the other.
     */
    private long id;
    private String originalArticleId;
    private String originalArticleContent;
    private String reminderStyle;
    private String notificationId;
    private int messageType;
    /**
     * Independent of unreadCount: setting either field leaves the other unchanged.
     */
    private boolean showMsgCount;
    private int unreadCount;
    private String label;
    private String message;
    /**
     * A long with no unit enforced here, so writers and readers must agree on one.
     */
    private long updateTime;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOriginalArticleId() {
        return originalArticleId;
    }

    public void setOriginalArticleId(String originalArticleId) {
        this.originalArticleId = originalArticleId;
    }

    public String getOriginalArticleContent() {
        return originalArticleContent;
    }

    public void setOriginalArticleContent(String originalArticleContent) {
        this.originalArticleContent = originalArticleContent;
    }

    public String getReminderStyle() {
        return reminderStyle;
    }

    public void setReminderStyle(String reminderStyle) {
        this.reminderStyle = reminderStyle;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isShowMsgCount() {
        return showMsgCount;
    }

    public void setShowMsgCount(boolean showMsgCount) {
        this.showMsgCount = showMsgCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Leaves out doctorId, so two beans that differ only by doctor print the same string.
     */
    @Override
    public String toString() {
        return "NotificationBean{" +
                "id=" + id +
                ", originalArticleId='" + originalArticleId + '\'' +
                ", originalArticleContent='" + originalArticleContent + '\'' +
                ", reminderStyle='" + reminderStyle + '\'' +
                ", notificationId='" + notificationId + '\'' +
                ", messageType=" + messageType +
                ", showMsgCount=" + showMsgCount +
                ", unreadCount=" + unreadCount +
                ", label='" + label + '\'' +
                ", message='" + message + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
