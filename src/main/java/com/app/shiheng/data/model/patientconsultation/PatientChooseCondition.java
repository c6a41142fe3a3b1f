/*
 * Groups three option lists: disease as plain strings, and position and consultationType as
 * ConditionBean lists. All three stay null until their setters run. The getters return the stored
 * list itself, so a caller's edits to that list change this object.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.util.List;

public class PatientChooseCondition {

    private List<String> disease;
    private List<ConditionBean> position;
    private List<ConditionBean> consultationType;

    public List<String> getDisease() {
        return disease;
    }

    public void setDisease(List<String> disease) {
        this.disease = disease;
    }

    public List<ConditionBean> getPosition() {
        return position;
    }

    public void setPosition(List<ConditionBean> position) {
        this.position = position;
    }

    public List<ConditionBean> getConsultationType() {
        return consultationType;
    }

    public void setConsultationType(List<ConditionBean> consultationType) {
        this.consultationType = consultationType;
    }

}
