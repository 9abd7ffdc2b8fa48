/*
 * One segment of a run: trace locations, step data, distance, and start and end times held both as
 * epoch milliseconds and as server-format strings. Setting a long time also formats it into the
 * matching string, so the long setters keep both forms in step, while the String setters change
 * only the string. Gson handles the @Expose fields, the class is Parcelable, and clone gives a
 * shallow copy.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**一个运动 分割 数据
 */

public class RunSplitModel implements Parcelable,Cloneable {
    /**
     * 位置信息
     */
    @Expose
    private List<TraceLocation> traceLocations;

    /** 开始时间 */
    @Expose
    private String startTime;
    /** 结束时间 */
    @Expose
    private String endTime;

    /** 开始时间 */
    @Expose
    private long startLongTime;
    /** 结束时间 */
    @Expose
    private long endLongTime;

    /**
     运动距离
     */
    @Expose
    private int distance;
    /**步频*/
    @Expose
    private List<StepModel> stepList;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<TraceLocation> getTraceLocations() {
        return traceLocations;
    }

    public void setTraceLocations(List<TraceLocation> traceLocations) {
        this.traceLocations = traceLocations;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getStartLongTime() {
        return startLongTime;
    }

    /**
     * One formatter is shared by every instance and by both long setters. SimpleDateFormat is not
     * synchronized, so concurrent calls need outside coordination. The pattern uses the default
     * time zone and locale, and ZZZ gives a numeric offset such as +0800.
     */
    public static SimpleDateFormat serverTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
    public void setStartLongTime(long startLongTime) {
        // Formats before storing. With the default time zone at UTC, an input of 0 sets startTime
        // to "1970-01-01T00:00:00.000+0000" and startLongTime to 0.
        setStartTime(serverTimeFormat.format(new Date(startLongTime)));
        this.startLongTime = startLongTime;
    }

    public long getEndLongTime() {
        return endLongTime;
    }

    public void setEndLongTime(long endLongTime) {
        // Same as setStartLongTime: endTime is replaced by the formatted string and endLongTime by
        // the raw value.
        setEndTime(serverTimeFormat.format(new Date(endLongTime)));
        this.endLongTime = endLongTime;
    }

    public List<StepModel> getStepList() {
        return stepList;
    }

    public void setStepList(List<StepModel> stepList) {
        this.stepList = stepList;
    }

    @Override
    public RunSplitModel clone() throws CloneNotSupportedException {


        // Object.clone copies field values only, so the clone shares the traceLocations and
        // stepList lists with the original. Because the class implements Cloneable, the exception
        // is not thrown here.
        return (RunSplitModel) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.traceLocations);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeLong(this.startLongTime);
        dest.writeLong(this.endLongTime);
        dest.writeInt(this.distance);
        dest.writeTypedList(this.stepList);
    }

    public RunSplitModel() {
    }

    protected RunSplitModel(Parcel in) {
        // Both time forms are read straight from the Parcel without going through the setters, so
        // the strings are not reformatted; the read order matches writeToParcel.
        this.traceLocations = in.createTypedArrayList(TraceLocation.CREATOR);
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.startLongTime = in.readLong();
        this.endLongTime = in.readLong();
        this.distance = in.readInt();
        this.stepList = in.createTypedArrayList(StepModel.CREATOR);
    }

    public static final Creator<RunSplitModel> CREATOR = new Creator<RunSplitModel>() {
        @Override
        public RunSplitModel createFromParcel(Parcel source) {
            return new RunSplitModel(source);
        }

        @Override
        public RunSplitModel[] newArray(int size) {
            return new RunSplitModel[size];
        }
    };

    @Override
    public String toString() {
        return "RunSplitModel{" +
                "traceLocations=" + traceLocations +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startLongTime=" + startLongTime +
                ", endLongTime=" + endLongTime +
                ", distance=" + distance +
                ", stepList=" + stepList +
                '}';
    }
}
