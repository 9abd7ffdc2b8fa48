/*
 * An empty Parcelable. Nothing goes into the parcel and nothing is read out, so each parceled
 * AnswerInfo comes back as a fresh, blank object.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AnswerInfo() {
    }

    protected AnswerInfo(Parcel in) {
    }

    /**
     * The hook Android needs to recreate AnswerInfo objects from a parcel.
     */
    public static final Creator<AnswerInfo> CREATOR = new Creator<AnswerInfo>() {
        @Override
        public AnswerInfo createFromParcel(Parcel source) {
            return new AnswerInfo(source);
        }

        @Override
        public AnswerInfo[] newArray(int size) {
            return new AnswerInfo[size];
        }
    };
}
