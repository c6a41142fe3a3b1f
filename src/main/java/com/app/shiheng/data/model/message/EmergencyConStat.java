/*
 * Serializable holder of one doctor's flags and counters: int flags for duty, emergency, public
 * and cosmeceutical roles, emergency and public counts, and long last-time values for the academic
 * and emergency entries. Every field is private and has a plain getter and setter. Nothing is
 * checked or derived here, so each value is returned exactly as it was last set.
 */
package com.app.shiheng.data.model.message;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing members changes that ID, and earlier serialized forms will no longer read back.
 */
public class EmergencyConStat implements Serializable {
    private long academicLastTime ;
    private int emergencyCount;
    private long emergencylastTime;
    /**
     * The flags are ints rather than booleans, and the explicit 0 is the same as Java's default,
     * so an unset flag reads as 0.
     */
    private int isDutyDoctor = 0;
    private int isEmergencyDoctor = 0;

    private int isPublicDoctor;
    private int publicCount;

    public int getIsPublicDoctor() {
        return isPublicDoctor;
    }

    public void setIsPublicDoctor(int isPublicDoctor) {
        this.isPublicDoctor = isPublicDoctor;
    }

    public int getPublicCount() {
        return publicCount;
    }

    public void setPublicCount(int publicCount) {
        this.publicCount = publicCount;
    }



    public int getIsCosmeceutical() {
        return isCosmeceutical;
    }

    public void setIsCosmeceutical(int isCosmeceutical) {
        this.isCosmeceutical = isCosmeceutical;
    }

    /**
     * This field is declared after its accessors; Java serialization matches fields by name, so
     * its position makes no difference.
     */
    private int isCosmeceutical = 0;

    public int getEmergencyCount() {
        return emergencyCount;
    }

    public void setEmergencyCount(int emergencyCount) {
        this.emergencyCount = emergencyCount;
    }

    public long getEmergencylastTime() {
        return emergencylastTime;
    }

    public void setEmergencylastTime(long emergencylastTime) {
        this.emergencylastTime = emergencylastTime;
    }

    public long getAcademicLastTime() {
        return academicLastTime;
    }

    public void setAcademicLastTime(long academicLastTime) {
        this.academicLastTime = academicLastTime;
    }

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
