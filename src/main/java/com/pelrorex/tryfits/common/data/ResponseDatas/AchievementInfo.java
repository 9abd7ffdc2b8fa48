/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance can move between components but carries no data.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class AchievementInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AchievementInfo() {
    }

    protected AchievementInfo(Parcel in) {
    }

    /**
     * Android uses this to rebuild instances from a parcel.
     */
    public static final Creator<AchievementInfo> CREATOR = new Creator<AchievementInfo>() {
        @Override
        public AchievementInfo createFromParcel(Parcel source) {
            return new AchievementInfo(source);
        }

        @Override
        public AchievementInfo[] newArray(int size) {
            return new AchievementInfo[size];
        }
    };
}
