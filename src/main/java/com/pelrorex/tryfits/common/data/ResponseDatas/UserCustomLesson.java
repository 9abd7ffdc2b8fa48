/*
 * A field-less Parcelable. Both writeToParcel and the Parcel constructor are empty, so they cannot
 * drift apart. Any UserCustomLesson sent between components arrives with no data.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCustomLesson implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public UserCustomLesson() {
    }

    protected UserCustomLesson(Parcel in) {
    }

    /**
     * Used by Android to rebuild UserCustomLesson objects from a parcel.
     */
    public static final Creator<UserCustomLesson> CREATOR = new Creator<UserCustomLesson>() {
        @Override
        public UserCustomLesson createFromParcel(Parcel source) {
            return new UserCustomLesson(source);
        }

        @Override
        public UserCustomLesson[] newArray(int size) {
            return new UserCustomLesson[size];
        }
    };
}
