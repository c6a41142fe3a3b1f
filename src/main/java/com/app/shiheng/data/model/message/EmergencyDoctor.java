/*
 * Serializable holder of only the duty-doctor and emergency-doctor int flags; both are 0 until set
 * and are exposed through plain accessors.
 */
package com.app.shiheng.data.model.message;

import java.io.Serializable;

public class EmergencyDoctor implements Serializable {
    private int isDutyDoctor = 0;
    private int isEmergencyDoctor = 0;

    public int getIsDutyDoctor() {
        return isDutyDoctor;
    }

    public void setIsDutyDoctor(int isDutyDoctor) {
        this.isDutyDoctor = isDutyDoctor;
    }

    public int getIsEmergencyDoctor() {
        return isEmergencyDoctor;
    }

    public void setIsEmergencyDoctor(int isEmergencyDoctor) {
        this.isEmergencyDoctor = isEmergencyDoctor;
    }
}
