/*
 * An empty Parcelable. Parceling writes nothing and reading takes nothing, so each UserGift comes
 * back as a fresh, blank object.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class UserGift implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public UserGift() {
    }

    protected UserGift(Parcel in) {
    }

    /**
     * Android calls this to recreate UserGift instances and arrays.
     */
    public static final Creator<UserGift> CREATOR = new Creator<UserGift>() {
        @Override
        public UserGift createFromParcel(Parcel source) {
            return new UserGift(source);
        }

        @Override
        public UserGift[] newArray(int size) {
            return new UserGift[size];
        }
    };
}
