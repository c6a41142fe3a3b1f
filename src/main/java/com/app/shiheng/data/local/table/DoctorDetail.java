/*
 * Holds one doctor's profile as a LitePal model. Because it extends DataSupport, each private
 * field maps to a column of a local table, and instances are stored and read back through the
 * inherited LitePal operations. The class only copies values in and out through getters and
 * setters. It adds no validation, defaults or derived fields, so every value is exactly what the
 * caller last set, or Java's default (0 or null) if never set.
 */
package com.app.shiheng.data.local.table;

import org.litepal.crud.DataSupport;

public class DoctorDetail extends DataSupport {
    private String name;        //姓名
    private int gender;                       //性别
    private String figureUri;                 //图像地址
    private String hospiatlName;              //医院名称
    private String jobTitleName;              //职称名称
    private String education;                 //教育经历
    /**
     * A long with no conversion or range check here, so every writer and reader must agree on the
     * same unit.
     */
    private long enterAt;                  //执业年份
    private String introduce;                 //个人介绍
    private String departmentName;            //科目名称
    private String tag;                       //标签
    private String resume;                    //简历
    private int status;                       //名医状态
    /**
     * The fields from here on have no inline labels. As LitePal columns their field names are also
     * their column names, so renaming one changes the stored schema.
     */
    private String abstractStr;
    private String identifer;
    /**
     * A plain long column set by the caller. Nothing here marks it unique, so two rows can share a
     * doctorId unless callers prevent it.
     */
    private long doctorId;
    /**
     * Kept as an int rather than a boolean, so the class stores whatever number is passed and does
     * not limit it to 0 or 1.
     */
    private int isShowScore;
    public int getIsShowScore() {
        return isShowScore;
    }

    public void setIsShowScore(int isShowScore) {
        this.isShowScore = isShowScore;
    }
    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getFigureUri() {
        return figureUri;
    }

    public void setFigureUri(String figureUri) {
        this.figureUri = figureUri;
    }

    public String getHospiatlName() {
        return hospiatlName;
    }

    public void setHospiatlName(String hospiatlName) {
        this.hospiatlName = hospiatlName;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public long getEnterAt() {
        return enterAt;
    }

    public void setEnterAt(long enterAt) {
        this.enterAt = enterAt;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAbstractStr() {
        return abstractStr;
    }

    public void setAbstractStr(String abstractStr) {
        this.abstractStr = abstractStr;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    /**
     * Prints every field in declaration order, ending with doctorId and isShowScore. A null string
     * appears as name='null', with the quotes still around it.
     */
    @Override
    public String toString() {
        return "DoctorDetail{" +
                "name='" + name + '\'' +
                ", gender=" + gender +
                ", figureUri='" + figureUri + '\'' +
                ", hospiatlName='" + hospiatlName + '\'' +
                ", jobTitleName='" + jobTitleName + '\'' +
                ", education='" + education + '\'' +
                ", enterAt=" + enterAt +
                ", introduce='" + introduce + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", tag='" + tag + '\'' +
                ", resume='" + resume + '\'' +
                ", status=" + status +
                ", abstractStr='" + abstractStr + '\'' +
                ", identifer='" + identifer + '\'' +
                ", doctorId=" + doctorId +
                ", isShowScore=" + isShowScore +
                '}';
    }
}
