/*
 * Single-name disease entry whose Parcel form is just that one string: writeToParcel writes name
 * and the Parcel constructor reads it back.
 */
package com.app.shiheng.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药妆病种；CosmeceuticalListActivity 以 getParcelableExtra 读取，故实现 Parcelable。
 */
public class DieaseListBean implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null name comes back as null after the round trip.
        dest.writeString(this.name);
    }

    public DieaseListBean() {
    }

    protected DieaseListBean(Parcel in) {
        this.name = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR when rebuilding the object, so
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<DieaseListBean> CREATOR = new Parcelable.Creator<DieaseListBean>() {
        @Override
        public DieaseListBean createFromParcel(Parcel source) {
            return new DieaseListBean(source);
        }

        @Override
        public DieaseListBean[] newArray(int size) {
            return new DieaseListBean[size];
        }
    };
}
