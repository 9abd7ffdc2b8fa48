/*
 * Holds one named group of achievements as parsed from JSON and passes it between Android
 * components as a Parcelable. In the JSON the list comes under the key items. writeToParcel and
 * the Parcel constructor keep the same order: name first, then the list.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 成就类
 */
public class Achievements implements Parcelable {

    @Expose
    private String name;

    /**
     * Maps the JSON key items onto achievementInfos.
     */
    @SerializedName("items")
    @Expose
    private List<AchievementInfo> achievementInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AchievementInfo> getAchievementInfos() {
        return achievementInfos;
    }

    public void setAchievementInfos(List<AchievementInfo> achievementInfos) {
        this.achievementInfos = achievementInfos;
    }

    //--------Parcelable---Start

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeTypedList writes a count, which is -1 for null, and then each AchievementInfo
        // without its class name. createTypedArrayList reads the elements back through
        // AchievementInfo.CREATOR and returns null for a null list, so both sides must agree on
        // the element type.
        dest.writeTypedList(this.achievementInfos);
    }

    public Achievements() {
    }

    protected Achievements(Parcel in) {
        this.name = in.readString();
        this.achievementInfos = in.createTypedArrayList(AchievementInfo.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field when it unparcels the class.
     */
    public static final Creator<Achievements> CREATOR = new Creator<Achievements>() {
        @Override
        public Achievements createFromParcel(Parcel source) {
            return new Achievements(source);
        }

        @Override
        public Achievements[] newArray(int size) {
            return new Achievements[size];
        }
    };
    //--------Parcelable---End
}
