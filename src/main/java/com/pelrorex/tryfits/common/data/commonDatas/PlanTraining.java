/*
 * Parcelable type with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an unparceled copy is always a fresh empty instance.
 */
package com.pelrorex.tryfits.common.data.commonDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanTraining implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public PlanTraining() {
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order; both are empty at present.
     */
    protected PlanTraining(Parcel in) {
    }

    public static final Creator<PlanTraining> CREATOR = new Creator<PlanTraining>() {
        @Override
        public PlanTraining createFromParcel(Parcel source) {
            return new PlanTraining(source);
        }

        @Override
        public PlanTraining[] newArray(int size) {
            return new PlanTraining[size];
        }
    };
}
