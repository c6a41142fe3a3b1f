/*
 * A quick-reply entry made of an id, the id of the doctor it belongs to, the answer text, a view
 * count (sort) and a use count (useTimes). Android can pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle these five fields in the same order and
 * with the same types, and CREATOR is what Android calls to rebuild instances from a parcel.
 */
package com.app.shiheng.data.model.message;

import android.os.Parcel;
import android.os.Parcelable;

/*
id：主键
doctorId：医生id
answer：快速回复消息
sort：浏览次数
useTimes：使用次数
 */
public class QuickReplyBean implements Parcelable {

    private long id;
    private long doctorId;
    private String answer;
    private long sort;              //快捷回复浏览次数
    private long useTimes;          //快捷回复使用次数

    public long getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(long useTimes) {
        this.useTimes = useTimes;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(doctorId);
        dest.writeString(answer);
        dest.writeLong(sort);
        dest.writeLong(useTimes);
    }

    public QuickReplyBean() {
    }

    /**
     * Reads in the same order as the write; if one read were moved, every later value would land
     * in the wrong field.
     */
    protected QuickReplyBean(Parcel in) {
        this.id = in.readLong();
        this.doctorId = in.readLong();
        this.answer = in.readString();
        this.sort = in.readLong();
        this.useTimes = in.readLong();
    }

    public static final Parcelable.Creator<QuickReplyBean> CREATOR = new Parcelable.Creator<QuickReplyBean>() {
        @Override
        public QuickReplyBean createFromParcel(Parcel source) {
            return new QuickReplyBean(source);
        }

        @Override
        public QuickReplyBean[] newArray(int size) {
            return new QuickReplyBean[size];
        }
    };
}
