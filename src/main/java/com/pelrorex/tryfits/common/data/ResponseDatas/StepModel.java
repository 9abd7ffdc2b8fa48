/*
 * An empty Parcelable. writeToParcel writes nothing and the constructor reads nothing, so a
 * StepModel round trip yields a blank object.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class StepModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public StepModel() {
    }

    protected StepModel(Parcel in) {
    }

    /**
     * Lets Android recreate StepModel instances from a parcel.
     */
    public static final Creator<StepModel> CREATOR = new Creator<StepModel>() {
        @Override
        public StepModel createFromParcel(Parcel source) {
            return new StepModel(source);
        }

        @Override
        public StepModel[] newArray(int size) {
            return new StepModel[size];
        }
    };
}
