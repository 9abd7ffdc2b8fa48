/*
 * Parcelable with no state. Writing adds nothing and reading takes nothing, so an unparceled
 * BannerInfo matches a freshly constructed one.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BannerInfo() {
    }

    protected BannerInfo(Parcel in) {
    }

    /**
     * Used by Android to recreate BannerInfo objects from a parcel.
     */
    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
