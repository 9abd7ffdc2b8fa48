/*
 * An empty Parcelable. Both parcel directions do nothing, so any MemberInfo that crosses
 * components arrives as a fresh, blank object.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public MemberInfo() {
    }

    protected MemberInfo(Parcel in) {
    }

    /**
     * Android reads this to rebuild MemberInfo objects from a parcel.
     */
    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
