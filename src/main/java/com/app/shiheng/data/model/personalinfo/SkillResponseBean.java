/*
 * Pairs a list of ProfessionBean job titles with a list of plain skill strings; either list is
 * null when never set, and the getters return the stored lists themselves.
 */
package com.app.shiheng.data.model.personalinfo;

import java.util.List;

/**
 * 职称与擅长列表。
 */
public class SkillResponseBean {
    private List<ProfessionBean> jobTitles;
    private List<String> skills;

    public List<ProfessionBean> getJobTitles() {
        return jobTitles;
    }

    public void setJobTitles(List<ProfessionBean> jobTitles) {
        this.jobTitles = jobTitles;
    }

    public List<String> getSkills() {
        return skills;
    }

    public void setSkills(List<String> skills) {
        this.skills = skills;
    }
}
