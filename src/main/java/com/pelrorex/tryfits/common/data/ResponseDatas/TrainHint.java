/*
 * Describes one hint inside a TimerSegment: a start point, a duration and a URL. Gson reads the
 * fields through @Expose, and the object moves between Android components as a Parcelable.
 * TimerSegment relies on CREATOR to rebuild its hints list, so writeToParcel and the Parcel
 * constructor have to keep one fixed field order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class TrainHint implements Parcelable {

    @Expose
    private Integer startAt;
    @Expose
    private Integer duration;
    @Expose
    private String url;

    public Integer getStartAt() {
        return startAt;
    }

    public void setStartAt(Integer startAt) {
        this.startAt = startAt;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "TrainHint{" +
                "startAt=" + startAt +
                ", duration=" + duration +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both Integers use writeValue, so a null start or duration reads back as null. The Parcel
        // constructor must keep this order: Integer, Integer, String.
        dest.writeValue(this.startAt);
        dest.writeValue(this.duration);
        dest.writeString(this.url);
    }

    public TrainHint() {
    }

    /**
     * Protected, so instances are rebuilt through CREATOR. For example, TimerSegment reaches it
     * through createTypedArrayList.
     */
    protected TrainHint(Parcel in) {
        this.startAt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
    }

    public static final Creator<TrainHint> CREATOR = new Creator<TrainHint>() {
        @Override
        public TrainHint createFromParcel(Parcel source) {
            return new TrainHint(source);
        }

        @Override
        public TrainHint[] newArray(int size) {
            return new TrainHint[size];
        }
    };
}
