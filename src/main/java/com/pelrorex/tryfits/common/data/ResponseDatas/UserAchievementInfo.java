/*
 * Holds an achievement summary parsed by Gson: a total, a current and a next name, a numeric
 * progress and a text form of that progress. Every field is exposed to Gson. The object moves
 * between Android components as a Parcelable, with writeToParcel and the Parcel constructor
 * reading and writing the same sequence.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class UserAchievementInfo implements Parcelable {

    /**
     * A primitive int, so a missing JSON key leaves 0 rather than null.
     */
    @Expose
    private int total;

    @Expose
    private String currentName;

    @Expose
    private String nextName;

    /**
     * A primitive double, 0.0 when absent. It is stored apart from progressStr, and nothing here
     * keeps the two in step.
     */
    @Expose
    private double progress;

    @Expose
    private String progressStr;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public String getNextName() {
        return nextName;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getProgressStr() {
        return progressStr;
    }

    public void setProgressStr(String progressStr) {
        this.progressStr = progressStr;
    }

    @Override
    public String toString() {
        return "UserAchievementInfo{" +
                "total=" + total +
                ", currentName='" + currentName + '\'' +
                ", nextName='" + nextName + '\'' +
                ", progress=" + progress +
                ", progressStr='" + progressStr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, String, String, double, String. The Parcel constructor must read the
        // same sequence, because a read of the wrong width at any slot shifts every later value.
        dest.writeInt(this.total);
        dest.writeString(this.currentName);
        dest.writeString(this.nextName);
        dest.writeDouble(this.progress);
        dest.writeString(this.progressStr);
    }

    public UserAchievementInfo() {
    }

    /**
     * Protected, so the framework reaches it through CREATOR. Each read matches the type and
     * position of the matching write.
     */
    protected UserAchievementInfo(Parcel in) {
        this.total = in.readInt();
        this.currentName = in.readString();
        this.nextName = in.readString();
        this.progress = in.readDouble();
        this.progressStr = in.readString();
    }

    /**
     * Lets the framework rebuild instances through the protected Parcel constructor and create
     * arrays of this type.
     */
    public static final Creator<UserAchievementInfo> CREATOR = new Creator<UserAchievementInfo>() {
        @Override
        public UserAchievementInfo createFromParcel(Parcel source) {
            return new UserAchievementInfo(source);
        }

        @Override
        public UserAchievementInfo[] newArray(int size) {
            return new UserAchievementInfo[size];
        }
    };
}
