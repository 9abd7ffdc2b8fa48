/*
 * Holds one user's moment post as parsed from the server, plus a local index that stays out of the
 * JSON mapping and is set by callers. It travels between components as a Parcelable, and
 * UserRunModel nests it through writeParcelable and readParcelable. The write and read methods
 * must list the fields in the same order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

// 动态实体类
public class UserShuffleMoment implements Parcelable {
    @Expose
    private String _id;
    @Expose
    private String userName;
    @Expose
    private String province;
    @Expose
    private String city;
    @Expose
    private String content;
    /**
     * Boxed so that an absent count stays null internally; getLikeCount turns that null into 0 for
     * callers.
     */
    @Expose
    private Integer likeCount;
    @Expose
    private boolean liked;
    private int index;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getLikeCount() {
        // A null count becomes 0, so a moment whose response omits likeCount reads as 0 likes,
        // while toString still prints null.
        return likeCount == null ? 0 : likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public UserShuffleMoment() {
    }

    @Override
    public String toString() {
        return "UserShuffleMoment{" +
                "_id='" + _id + '\'' +
                ", userName='" + userName + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", content='" + content + '\'' +
                ", likeCount=" + likeCount +
                ", liked=" + liked +
                ", index=" + index +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.userName);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.content);
        // Writes the raw field with writeValue, so null stays distinct from 0 across the parcel;
        // writing through getLikeCount would merge the two.
        dest.writeValue(this.likeCount);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.index);
    }

    protected UserShuffleMoment(Parcel in) {
        // Field order here mirrors writeToParcel exactly, since the Parcel has no field names that
        // could realign a mismatch.
        this._id = in.readString();
        this.userName = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.content = in.readString();
        this.likeCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.liked = in.readByte() != 0;
        this.index = in.readInt();
    }

    /**
     * Used both when Android unparcels a moment directly and when readParcelable in UserRunModel
     * rebuilds the nested moment.
     */
    public static final Parcelable.Creator<UserShuffleMoment> CREATOR = new Parcelable.Creator<UserShuffleMoment>() {
        @Override
        public UserShuffleMoment createFromParcel(Parcel source) {
            return new UserShuffleMoment(source);
        }

        @Override
        public UserShuffleMoment[] newArray(int size) {
            return new UserShuffleMoment[size];
        }
    };
}
