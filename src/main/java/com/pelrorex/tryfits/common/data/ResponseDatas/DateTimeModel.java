/*
 * Holds one date string with a run value and a train value, read from the JSON keys date, run and
 * train, and parcels all three as stored. The run and train getters convert the stored numbers to
 * whole minutes, rounding up, while the setters store raw values. As a result,
 * setRunTime(getRunTime()) changes the value.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrorex.tryfits.common.utils.DateUtils;

public class DateTimeModel implements Parcelable {
    @Expose
    @SerializedName("date")
    private String dateString;
    @Expose
    @SerializedName("run")
    private int runTime;

    @Expose
    @SerializedName("train")
    private int trainTime;

    /**
     * Passes the stored date text to DateUtils.formatMonthDay; the raw text stays available from
     * getDateString.
     */
    public String getFormatDate() {
        return DateUtils.formatMonthDay(dateString);
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public int getRunTime() {
        // Divides the stored value by 60,000 (1000 × 60) in floating point and rounds up. For
        // example, 90,000 gives 1.5 and then 2, 60,000 gives 1, and 0 stays 0, so any value from 1
        // to 60,000 reads as 1.
        return (int) Math.ceil(runTime * 1.0 / (1000 * 60));
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getTrainTime() {
        return (int) Math.ceil(trainTime * 1.0 / (1000 * 60));
    }

    public void setTrainTime(int trainTime) {
        this.trainTime = trainTime;
    }

    @Override
    public String toString() {
        return "DateTimeModel{" +
                "dateString='" + dateString + '\'' +
                ", runTime=" + runTime +
                ", trainTime=" + trainTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw values are parcelled, not the rounded minutes, so a round trip keeps the exact
        // numbers.
        dest.writeString(this.dateString);
        dest.writeInt(this.runTime);
        dest.writeInt(this.trainTime);
    }

    public DateTimeModel() {
    }

    protected DateTimeModel(Parcel in) {
        this.dateString = in.readString();
        this.runTime = in.readInt();
        this.trainTime = in.readInt();
    }

    public static final Creator<DateTimeModel> CREATOR = new Creator<DateTimeModel>() {
        @Override
        public DateTimeModel createFromParcel(Parcel source) {
            return new DateTimeModel(source);
        }

        @Override
        public DateTimeModel[] newArray(int size) {
            return new DateTimeModel[size];
        }
    };
}
