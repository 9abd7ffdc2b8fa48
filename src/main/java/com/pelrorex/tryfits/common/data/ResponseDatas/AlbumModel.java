/*
 * Parcelable with nothing to write: both directions of parceling are empty, so every unparceled
 * AlbumModel is equivalent to one built with the no-argument constructor.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AlbumModel() {
    }

    protected AlbumModel(Parcel in) {
    }

    /**
     * Creates instances and arrays when Android unparcels this type.
     */
    public static final Creator<AlbumModel> CREATOR = new Creator<AlbumModel>() {
        @Override
        public AlbumModel createFromParcel(Parcel source) {
            return new AlbumModel(source);
        }

        @Override
        public AlbumModel[] newArray(int size) {
            return new AlbumModel[size];
        }
    };
}
