/*
 * An empty Parcelable. It writes no bytes and reads none, so parceling a FavouriteLesson and
 * reading it back gives a blank object like the no-argument constructor.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class FavouriteLesson implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public FavouriteLesson() {
    }

    protected FavouriteLesson(Parcel in) {
    }

    /**
     * Android reads this field to rebuild FavouriteLesson objects from a parcel.
     */
    public static final Creator<FavouriteLesson> CREATOR = new Creator<FavouriteLesson>() {
        @Override
        public FavouriteLesson createFromParcel(Parcel source) {
            return new FavouriteLesson(source);
        }

        @Override
        public FavouriteLesson[] newArray(int size) {
            return new FavouriteLesson[size];
        }
    };
}
