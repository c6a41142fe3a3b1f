/*
 * Carries a splash image address and a start and end time between Android components as a
 * Parcelable. The times are kept as long millisecond values and handed out as new Date objects.
 * The Parcel constructor reads the fields in the same string, long, long order that writeToParcel
 * writes them.
 */
package com.app.shiheng.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class FestivalSplash implements Parcelable {
    private String splashURL;
    private long startTime;
    private long endTime;

    /**
     * The only declared constructor, and protected, so code outside this package and its
     * subclasses gets instances only from CREATOR. The read order must match writeToParcel
     * exactly, or values land in the wrong fields.
     */
    protected FestivalSplash(Parcel in) {
        splashURL = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so its name
     * and type must stay as they are.
     */
    public static final Creator<FestivalSplash> CREATOR = new Creator<FestivalSplash>() {
        @Override
        public FestivalSplash createFromParcel(Parcel in) {
            return new FestivalSplash(in);
        }

        @Override
        public FestivalSplash[] newArray(int size) {
            return new FestivalSplash[size];
        }
    };

    public String getSplashURL() {
        return splashURL;
    }

    public void setSplashURL(String splashURL) {
        this.splashURL = splashURL;
    }

    /**
     * Builds a fresh Date from the stored milliseconds on each call, so changing the returned Date
     * never changes startTime. An unset time yields new Date(0), the epoch.
     */
    public Date getStartTime() {
        return new Date(startTime);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return new Date(endTime);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(splashURL);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
}
