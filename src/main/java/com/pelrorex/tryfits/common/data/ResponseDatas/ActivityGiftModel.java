/*
 * Holds six strings that describe a prize pool and its gift, an image link, title and description
 * for each, filled from JSON and moved between Android components as a Parcelable. Every field is
 * written with writeString and read back with readString in one shared order. A new field
 * therefore has to be added at the same position in both writeToParcel and the Parcel constructor.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ActivityGiftModel implements Parcelable {

    /**
     * poolImg : 奖池图片链接
     * poolTitle : 奖池名称
     * poolDesc : 奖池描述
     * giftImg : 礼品图片链接
     * giftTitle : 礼品名
     * giftDesc : 礼品描述
     */

    @Expose
    private String poolImg;
    @Expose
    private String poolTitle;
    @Expose
    private String poolDesc;
    @Expose
    private String giftImg;
    @Expose
    private String giftTitle;
    @Expose
    private String giftDesc;

    public String getPoolImg() {
        return poolImg;
    }

    public void setPoolImg(String poolImg) {
        this.poolImg = poolImg;
    }

    public String getPoolTitle() {
        return poolTitle;
    }

    public void setPoolTitle(String poolTitle) {
        this.poolTitle = poolTitle;
    }

    public String getPoolDesc() {
        return poolDesc;
    }

    public void setPoolDesc(String poolDesc) {
        this.poolDesc = poolDesc;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    /**
     * Quotes each value; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ActivityGiftModel{" +
                "poolImg='" + poolImg + '\'' +
                ", poolTitle='" + poolTitle + '\'' +
                ", poolDesc='" + poolDesc + '\'' +
                ", giftImg='" + giftImg + '\'' +
                ", giftTitle='" + giftTitle + '\'' +
                ", giftDesc='" + giftDesc + '\'' +
                '}';
    }

    //--------Parcelable---Start

    @Override
    public int describeContents() {
        // Zero means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null apart from an empty string, so a field that was missing in the
        // JSON stays null on the other side. Swapping two of these lines without swapping them in
        // the Parcel constructor would exchange values, for example poolTitle and poolDesc, on the
        // receiving end.
        dest.writeString(this.poolImg);
        dest.writeString(this.poolTitle);
        dest.writeString(this.poolDesc);
        dest.writeString(this.giftImg);
        dest.writeString(this.giftTitle);
        dest.writeString(this.giftDesc);
    }

    /**
     * A no-argument constructor that Gson can use to create the object before it fills in the
     * fields.
     */
    public ActivityGiftModel() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected ActivityGiftModel(Parcel in) {
        this.poolImg = in.readString();
        this.poolTitle = in.readString();
        this.poolDesc = in.readString();
        this.giftImg = in.readString();
        this.giftTitle = in.readString();
        this.giftDesc = in.readString();
    }

    /**
     * Android finds this public static CREATOR field when it unparcels the class; newArray builds
     * typed arrays.
     */
    public static final Creator<ActivityGiftModel> CREATOR = new Creator<ActivityGiftModel>() {
        @Override
        public ActivityGiftModel createFromParcel(Parcel source) {
            return new ActivityGiftModel(source);
        }

        @Override
        public ActivityGiftModel[] newArray(int size) {
            return new ActivityGiftModel[size];
        }
    };

    //--------Parcelable---End
}
