/*
 * Holds a timeline's moments together with its banners, parsed from JSON and carried through a
 * Parcel. Both lists go through writeTypedList and createTypedArrayList with each element type's
 * CREATOR, moments first and then banners. Reading them in a different order would parse one
 * list's bytes as the other type.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BestTimeLineModel implements Parcelable {

    @Expose
    private List<MomentInfo> moments;
    @Expose
    private List<BannerInfo> banners;

    public List<MomentInfo> getMoments() {
        return moments;
    }

    public void setMoments(List<MomentInfo> moments) {
        this.moments = moments;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    //--------Parcelable---Start

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as a count, which is -1 for null, followed by its elements without
        // class names. A null list reads back as null, and an empty list reads back as empty.
        dest.writeTypedList(this.moments);
        dest.writeTypedList(this.banners);
    }

    public BestTimeLineModel() {
    }

    protected BestTimeLineModel(Parcel in) {
        this.moments = in.createTypedArrayList(MomentInfo.CREATOR);
        this.banners = in.createTypedArrayList(BannerInfo.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field when it unparcels the class; createFromParcel
     * hands off to the Parcel constructor.
     */
    public static final Creator<BestTimeLineModel> CREATOR = new Creator<BestTimeLineModel>() {
        @Override
        public BestTimeLineModel createFromParcel(Parcel source) {
            return new BestTimeLineModel(source);
        }

        @Override
        public BestTimeLineModel[] newArray(int size) {
            return new BestTimeLineModel[size];
        }
    };
    //--------Parcelable---End
}
