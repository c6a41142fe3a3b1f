/*
 * Event carrying a single consultation id, readable through its getter and replaceable after
 * creation.
 */
package com.app.shiheng.event;

public class PublicConsultEvent {
    private long consultationId;

    public PublicConsultEvent(long consultationId) {
        this.consultationId = consultationId;
    }

    public long getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(long consultationId) {
        this.consultationId = consultationId;
    }
}
