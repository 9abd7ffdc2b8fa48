/*
 * Parcelable with nothing in it. writeToParcel adds no bytes and the Parcel constructor reads
 * none, so an unparceled LessonArticle is always blank.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonArticle implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public LessonArticle() {
    }

    protected LessonArticle(Parcel in) {
    }

    /**
     * Lets Android recreate LessonArticle instances and arrays from a parcel.
     */
    public static final Creator<LessonArticle> CREATOR = new Creator<LessonArticle>() {
        @Override
        public LessonArticle createFromParcel(Parcel source) {
            return new LessonArticle(source);
        }

        @Override
        public LessonArticle[] newArray(int size) {
            return new LessonArticle[size];
        }
    };
}
