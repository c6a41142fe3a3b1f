/*
 * Parcelable snapshot of a consultation being edited: suggestion text, a result string, kind id
 * and kind model strings, a cacheStatus code, an edited flag and a list of DrugsBean.
 * writeToParcel and the Parcel constructor must keep the same field order and types. CREATOR
 * rebuilds instances by calling that constructor, so any field added to one method must go at the
 * same position in the other.
 */
package com.app.shiheng.data.model.patientconsultation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PatientConsultCache implements Parcelable {

    private String suggestContent;
    private String resulet;
    private String kindIdString;
    private String kindModelString;
    /**
     * The setter does no checking, so values outside 0 to 2 are kept exactly as given.
     */
    private int cacheStatus;        //0：当前内容标签使用默认内容   1：当前内容已编辑   2：当前内容因编辑时清空，需要随机默认内容
    private boolean isEdited;       //是否手动编辑过
    /**
     * Package-private, unlike the other fields. setDrugs stores the caller's list reference, so
     * later changes to that list show through getDrugs.
     */
    List<DrugsBean> drugs;

    public String getSuggestContent() {
        return suggestContent;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }

    public String getResulet() {
        return resulet;
    }

    public void setResulet(String resulet) {
        this.resulet = resulet;
    }

    public String getKindIdString() {
        return kindIdString;
    }

    public void setKindIdString(String kindIdString) {
        this.kindIdString = kindIdString;
    }

    public String getKindModelString() {
        return kindModelString;
    }

    public void setKindModelString(String kindModelString) {
        this.kindModelString = kindModelString;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public List<DrugsBean> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<DrugsBean> drugs) {
        this.drugs = drugs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.suggestContent);
        dest.writeString(this.resulet);
        dest.writeString(this.kindIdString);
        dest.writeString(this.kindModelString);
        dest.writeInt(this.cacheStatus);
        // The boolean is written as one byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isEdited ? (byte) 1 : (byte) 0);
        // writeList records each element along with its type, so every element of drugs must be a
        // value Parcel can write.
        dest.writeList(this.drugs);
    }

    public PatientConsultCache() {
    }

    protected PatientConsultCache(Parcel in) {
        this.suggestContent = in.readString();
        this.resulet = in.readString();
        this.kindIdString = in.readString();
        this.kindModelString = in.readString();
        this.cacheStatus = in.readInt();
        this.isEdited = in.readByte() != 0;
        // A fresh list is always allocated before readList fills it, so drugs is never null after
        // unparceling. A list that was written as null comes back empty instead of null.
        this.drugs = new ArrayList<DrugsBean>();
        in.readList(this.drugs, DrugsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PatientConsultCache> CREATOR = new Parcelable.Creator<PatientConsultCache>() {
        @Override
        public PatientConsultCache createFromParcel(Parcel source) {
            return new PatientConsultCache(source);
        }

        @Override
        public PatientConsultCache[] newArray(int size) {
            return new PatientConsultCache[size];
        }
    };
}
