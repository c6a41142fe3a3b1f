/*
 * Pairs an undealNum count with a list of ConsultationBean. The count is stored on its own and is
 * not derived from the list's size.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.util.List;

public class PatientResponseBean {
    private int undealNum;
    private List<ConsultationBean> list;


    public int getUndealNum() {
        return undealNum;
    }

    public void setUndealNum(int undealNum) {
        this.undealNum = undealNum;
    }

    public List<ConsultationBean> getList() {
        return list;
    }

    public void setList(List<ConsultationBean> list) {
        this.list = list;
    }
}
