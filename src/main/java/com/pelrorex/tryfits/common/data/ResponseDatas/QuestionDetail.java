/*
 * Parcelable with no fields. Its parcel form is empty, and the Parcel constructor reads nothing,
 * so any unparceled QuestionDetail equals a freshly built one.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionDetail implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public QuestionDetail() {
    }

    protected QuestionDetail(Parcel in) {
    }

    /**
     * Android uses this field to rebuild QuestionDetail objects and arrays from a parcel.
     */
    public static final Creator<QuestionDetail> CREATOR = new Creator<QuestionDetail>() {
        @Override
        public QuestionDetail createFromParcel(Parcel source) {
            return new QuestionDetail(source);
        }

        @Override
        public QuestionDetail[] newArray(int size) {
            return new QuestionDetail[size];
        }
    };
}
