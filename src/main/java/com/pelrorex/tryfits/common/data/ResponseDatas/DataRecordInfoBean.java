/*
 * Parcelable with no fields. Both writeToParcel and the Parcel constructor are empty, so they
 * trivially agree, and an instance passed between components arrives blank.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class DataRecordInfoBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public DataRecordInfoBean() {
    }

    protected DataRecordInfoBean(Parcel in) {
    }

    /**
     * Android uses this to recreate DataRecordInfoBean instances and arrays from a parcel.
     */
    public static final Creator<DataRecordInfoBean> CREATOR = new Creator<DataRecordInfoBean>() {
        @Override
        public DataRecordInfoBean createFromParcel(Parcel source) {
            return new DataRecordInfoBean(source);
        }

        @Override
        public DataRecordInfoBean[] newArray(int size) {
            return new DataRecordInfoBean[size];
        }
    };
}
