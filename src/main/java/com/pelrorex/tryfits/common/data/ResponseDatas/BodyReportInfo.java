/*
 * An empty Parcelable. Its parcel form is zero bytes, and the Parcel constructor reads nothing, so
 * every round trip yields a blank BodyReportInfo.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyReportInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BodyReportInfo() {
    }

    protected BodyReportInfo(Parcel in) {
    }

    /**
     * Android looks up this field to create BodyReportInfo instances and arrays when unparceling.
     */
    public static final Creator<BodyReportInfo> CREATOR = new Creator<BodyReportInfo>() {
        @Override
        public BodyReportInfo createFromParcel(Parcel source) {
            return new BodyReportInfo(source);
        }

        @Override
        public BodyReportInfo[] newArray(int size) {
            return new BodyReportInfo[size];
        }
    };
}
