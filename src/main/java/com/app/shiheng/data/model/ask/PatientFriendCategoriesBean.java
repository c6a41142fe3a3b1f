package com.app.shiheng.data.model.ask;

/**
 * 圈子分类，仅作为列表元素类型出现。
 */
public class PatientFriendCategoriesBean {
}
