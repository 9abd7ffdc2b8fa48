/*
 * Holds a run being created: a trace image reference, a total distance and the list of split
 * segments. Gson reads and writes the @Expose fields, and the class is passed between components
 * as a Parcelable.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RunCreateModel  implements Parcelable{
    @Expose
    private String traceImg;
    @Expose
    private int distance;
    @Expose
    private List<RunSplitModel> splits;


    public String getTraceImg() {
        return traceImg;
    }

    public void setTraceImg(String traceImg) {
        this.traceImg = traceImg;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<RunSplitModel> getSplits() {
        return splits;
    }

    public void setSplits(List<RunSplitModel> splits) {
        this.splits = splits;
    }

    @Override
    public String toString() {
        return "RunCreateModel{" +
                "traceImg='" + traceImg + '\'' +
                ", distance=" + distance +
                ", splits=" + splits +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.traceImg);
        dest.writeInt(this.distance);
        // Each RunSplitModel writes itself without a class name, so the list must be read with
        // RunSplitModel.CREATOR. A null list is written as a -1 length and read back as null.
        dest.writeTypedList(this.splits);
    }

    public RunCreateModel() {
    }

    protected RunCreateModel(Parcel in) {
        // Reads fields in the order traceImg, distance, splits, matching writeToParcel. distance
        // is a primitive, so it is 0 when never set.
        this.traceImg = in.readString();
        this.distance = in.readInt();
        this.splits = in.createTypedArrayList(RunSplitModel.CREATOR);
    }

    public static final Creator<RunCreateModel> CREATOR = new Creator<RunCreateModel>() {
        @Override
        public RunCreateModel createFromParcel(Parcel source) {
            return new RunCreateModel(source);
        }

        @Override
        public RunCreateModel[] newArray(int size) {
            return new RunCreateModel[size];
        }
    };
}
