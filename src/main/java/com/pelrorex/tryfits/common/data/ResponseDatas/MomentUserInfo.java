/*
 * A field-less Parcelable. writeToParcel and the Parcel constructor are both empty, so they stay
 * in step. An instance sent to another component arrives with nothing in it.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentUserInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public MomentUserInfo() {
    }

    protected MomentUserInfo(Parcel in) {
    }

    /**
     * Android looks up this field to rebuild MomentUserInfo objects from a parcel.
     */
    public static final Creator<MomentUserInfo> CREATOR = new Creator<MomentUserInfo>() {
        @Override
        public MomentUserInfo createFromParcel(Parcel source) {
            return new MomentUserInfo(source);
        }

        @Override
        public MomentUserInfo[] newArray(int size) {
            return new MomentUserInfo[size];
        }
    };
}
