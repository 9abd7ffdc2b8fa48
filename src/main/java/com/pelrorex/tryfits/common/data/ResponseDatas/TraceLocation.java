/*
 * Parcelable with no state: zero bytes go into the parcel and zero come out, so an unparceled
 * TraceLocation is always blank.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceLocation implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public TraceLocation() {
    }

    protected TraceLocation(Parcel in) {
    }

    /**
     * Android reads this to create TraceLocation instances and arrays when unparceling.
     */
    public static final Creator<TraceLocation> CREATOR = new Creator<TraceLocation>() {
        @Override
        public TraceLocation createFromParcel(Parcel source) {
            return new TraceLocation(source);
        }

        @Override
        public TraceLocation[] newArray(int size) {
            return new TraceLocation[size];
        }
    };
}
