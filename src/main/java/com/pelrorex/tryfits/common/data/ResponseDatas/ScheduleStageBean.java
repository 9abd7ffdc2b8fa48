/*
 * Holds one schedule stage as read from JSON through Gson: a name, a numeric status, a lock
 * description and its list of plans. Instances can also travel between Android components as a
 * Parcelable, where writeToParcel and the Parcel constructor must handle the four fields in the
 * same order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleStageBean implements Parcelable {

    @Expose
    private String name;
    /**
     * The JSON key is "status". Renaming the Java field keeps that mapping, but changing the
     * annotation changes which key Gson reads.
     */
    @Expose
    @SerializedName("status")
    private Integer stageStatus;
    @Expose
    private String lockDescription;
    @Expose
    private List<PlanInfoBean> plans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(Integer stageStatus) {
        this.stageStatus = stageStatus;
    }

    public List<PlanInfoBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlanInfoBean> plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        return "ScheduleStageBean{" +
                "name='" + name + '\'' +
                ", stageStatus=" + stageStatus +
                ", lockDescription='" + lockDescription + '\'' +
                ", plans=" + plans +
                '}';
    }

    public String getLockDescription() {
        return lockDescription;
    }

    public void setLockDescription(String lockDescription) {
        this.lockDescription = lockDescription;
    }

    public ScheduleStageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeValue stores a type tag with the value, so a null Integer survives the round trip
        // and readValue below returns null for it.
        dest.writeValue(this.stageStatus);
        dest.writeString(this.lockDescription);
        // The list is written with its length. A null list is written as a marker that
        // createTypedArrayList turns back into null rather than into an empty list.
        dest.writeTypedList(this.plans);
    }

    protected ScheduleStageBean(Parcel in) {
        this.name = in.readString();
        this.stageStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lockDescription = in.readString();
        this.plans = in.createTypedArrayList(PlanInfoBean.CREATOR);
    }

    public static final Parcelable.Creator<ScheduleStageBean> CREATOR = new Parcelable.Creator<ScheduleStageBean>() {
        @Override
        public ScheduleStageBean createFromParcel(Parcel source) {
            return new ScheduleStageBean(source);
        }

        @Override
        public ScheduleStageBean[] newArray(int size) {
            return new ScheduleStageBean[size];
        }
    };
}
