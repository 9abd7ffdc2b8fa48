/*
 * An empty Parcelable. Nothing is written to or read from the parcel, so each PlanPositions passed
 * between components comes back blank.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanPositions implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public PlanPositions() {
    }

    protected PlanPositions(Parcel in) {
    }

    /**
     * Android calls this to recreate PlanPositions instances and arrays from a parcel.
     */
    public static final Creator<PlanPositions> CREATOR = new Creator<PlanPositions>() {
        @Override
        public PlanPositions createFromParcel(Parcel source) {
            return new PlanPositions(source);
        }

        @Override
        public PlanPositions[] newArray(int size) {
            return new PlanPositions[size];
        }
    };
}
