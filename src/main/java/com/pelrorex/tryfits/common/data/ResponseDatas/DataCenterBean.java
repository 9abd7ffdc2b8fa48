/*
 * Holds summary figures that Gson decodes from JSON (time, calorie, date, registerDate and
 * distance) together with a list of DataRecordInfoBean records and a list of DateTimeModel
 * entries. It passes them between Android components as a Parcelable. All five figures are boxed
 * Integers, so a value missing from the JSON stays null and survives the Parcel round trip as
 * null. The list entries are parcelled through their own CREATOR fields, so each entry type's own
 * Parcelable code decides its layout.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DataCenterBean implements Parcelable {
    /**
     * Boxed so that absence differs from zero; a caller that unboxes it must check for null first,
     * or it gets a NullPointerException.
     */
    @Expose
    private Integer time;
    @Expose
    private Integer calorie;
    @Expose
    private Integer date;
    @Expose
    private Integer registerDate;
    @Expose
    private Integer distance;
    @Expose
    private List<DataRecordInfoBean> records;

    /**
     * Each DateTimeModel keeps its raw run and train values and converts them only when they are
     * read through its getters.
     */
    @Expose
    private List<DateTimeModel> dateTimes;

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public Integer getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Integer registerDate) {
        this.registerDate = registerDate;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public List<DataRecordInfoBean> getRecords() {
        return records;
    }

    public void setRecords(List<DataRecordInfoBean> records) {
        this.records = records;
    }

    public List<DateTimeModel> getDateTimes() {
        return dateTimes;
    }

    public void setDateTimes(List<DateTimeModel> dateTimes) {
        this.dateTimes = dateTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer, which takes more bytes than writeInt but keeps null;
        // readValue in the constructor returns those nulls unchanged.
        dest.writeValue(this.time);
        dest.writeValue(this.calorie);
        dest.writeValue(this.date);
        dest.writeValue(this.registerDate);
        dest.writeValue(this.distance);
        // records is written before dateTimes, and the constructor reads them in that same order.
        dest.writeTypedList(this.records);
        dest.writeTypedList(this.dateTimes);
    }

    public DataCenterBean() {
    }

    protected DataCenterBean(Parcel in) {
        this.time = (Integer) in.readValue(Integer.class.getClassLoader());
        this.calorie = (Integer) in.readValue(Integer.class.getClassLoader());
        this.date = (Integer) in.readValue(Integer.class.getClassLoader());
        this.registerDate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.records = in.createTypedArrayList(DataRecordInfoBean.CREATOR);
        this.dateTimes = in.createTypedArrayList(DateTimeModel.CREATOR);
    }

    public static final Creator<DataCenterBean> CREATOR = new Creator<DataCenterBean>() {
        @Override
        public DataCenterBean createFromParcel(Parcel source) {
            return new DataCenterBean(source);
        }

        @Override
        public DataCenterBean[] newArray(int size) {
            return new DataCenterBean[size];
        }
    };

    @Override
    public String toString() {
        // Concatenating the lists calls toString on each element; DateTimeModel prints its raw
        // stored times there, not the rounded minutes its getters return.
        return "DataCenterBean{" +
                "time=" + time +
                ", calorie=" + calorie +
                ", date=" + date +
                ", registerDate=" + registerDate +
                ", distance=" + distance +
                ", records=" + records +
                ", dateTimes=" + dateTimes +
                '}';
    }
}
