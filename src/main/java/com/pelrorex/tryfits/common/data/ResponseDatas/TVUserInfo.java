/*
 * Models a TV user record from JSON, with an id, a UDID, a TV VIP end time kept as a string and a
 * VIP flag, and lets it cross Android component boundaries as a Parcelable.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class TVUserInfo implements Parcelable {

    @Expose
    private String _id;
    @Expose
    private String UDID;
    @Expose
    private String tvVipEndTime;
    /**
     * The explicit false matches the primitive default. When Gson builds the object through the
     * no-arg constructor and the key is absent, the flag stays false.
     */
    @Expose
    private boolean isTvVip = false;

    public TVUserInfo(){

    }

    /**
     * Reads the four fields in the order writeToParcel writes them. If either side is reordered,
     * values land in the wrong fields, for example the end time ending up in UDID.
     */
    protected TVUserInfo(Parcel in) {
        _id = in.readString();
        UDID = in.readString();
        tvVipEndTime = in.readString();
        isTvVip = in.readByte() != 0;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public String getTvVipEndTime() {
        return tvVipEndTime;
    }

    public void setTvVipEndTime(String tvVipEndTime) {
        this.tvVipEndTime = tvVipEndTime;
    }

    public boolean isTvVip() {
        return isTvVip;
    }

    public void setTvVip(boolean tvVip) {
        isTvVip = tvVip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(UDID);
        dest.writeString(tvVipEndTime);
        // The flag is stored as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (isTvVip ? 1 : 0));
    }

    @Override
    public String toString() {
        return "TVUserInfo{" +
                "_id='" + _id + '\'' +
                ", UDID='" + UDID + '\'' +
                ", tvVipEndTime='" + tvVipEndTime + '\'' +
                ", isTvVip=" + isTvVip +
                '}';
    }

    public static final Parcelable.Creator<TVUserInfo> CREATOR = new
            Parcelable.Creator<TVUserInfo>(){
                @Override
                public TVUserInfo createFromParcel(Parcel parcel) {
                    return new TVUserInfo(parcel);
                }

                @Override
                public TVUserInfo[] newArray(int size) {
                    return new TVUserInfo[size];
                }
            };
}
