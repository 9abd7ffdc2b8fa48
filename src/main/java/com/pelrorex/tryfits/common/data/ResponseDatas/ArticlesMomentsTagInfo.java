/*
 * A field-less Parcelable. writeToParcel adds no bytes and the Parcel constructor consumes none,
 * so the two stay in step. Any field added later must be written and read in the same order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticlesMomentsTagInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ArticlesMomentsTagInfo() {
    }

    protected ArticlesMomentsTagInfo(Parcel in) {
    }

    /**
     * Android reads this static field to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ArticlesMomentsTagInfo> CREATOR = new Creator<ArticlesMomentsTagInfo>() {
        @Override
        public ArticlesMomentsTagInfo createFromParcel(Parcel source) {
            return new ArticlesMomentsTagInfo(source);
        }

        @Override
        public ArticlesMomentsTagInfo[] newArray(int size) {
            return new ArticlesMomentsTagInfo[size];
        }
    };
}
