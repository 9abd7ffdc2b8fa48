/*
 * Parcelable with no state: writing and reading a parcel move zero bytes, so a round trip gives a
 * blank MomentInfo.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public MomentInfo() {
    }

    protected MomentInfo(Parcel in) {
    }

    /**
     * Used by Android to create MomentInfo instances and arrays when unparceling.
     */
    public static final Creator<MomentInfo> CREATOR = new Creator<MomentInfo>() {
        @Override
        public MomentInfo createFromParcel(Parcel source) {
            return new MomentInfo(source);
        }

        @Override
        public MomentInfo[] newArray(int size) {
            return new MomentInfo[size];
        }
    };
}
