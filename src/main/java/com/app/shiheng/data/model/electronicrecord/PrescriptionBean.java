package com.app.shiheng.data.model.electronicrecord;

/**
 * 处方项，仅作为 createRecord 的参数类型出现。
 */
public class PrescriptionBean {
}
