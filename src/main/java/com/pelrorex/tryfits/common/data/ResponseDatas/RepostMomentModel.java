/*
 * Describes a moment referenced by a repost, as read from JSON by Gson (thumbUrl taken from the
 * "thumb" key) and passed through Parcels. The numeric and flag fields are boxed, so a value
 * absent from the JSON stays null instead of 0 or false. The Parcel code uses writeValue and
 * readValue to keep that null through a round trip.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepostMomentModel implements Parcelable {
    @Expose private String momentId;
    @Expose private Integer momentType;
    @SerializedName("thumb")
    @Expose private String thumbUrl;
    @Expose private String title;
    @Expose private String userName;
    @Expose private Boolean deleted;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public Integer getMomentType() {
        return momentType;
    }

    public void setMomentType(Integer momentType) {
        this.momentType = momentType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.momentId);
        // writeValue stores a type tag before the value and writes only a null tag for null.
        // writeInt, by contrast, could not carry a missing momentType.
        dest.writeValue(this.momentType);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeValue(this.deleted);
    }

    public RepostMomentModel() {
    }

    protected RepostMomentModel(Parcel in) {
        this.momentId = in.readString();
        // readValue returns whatever type the tag says, Integer here or null, so the cast succeeds
        // for both; the read order must match writeToParcel.
        this.momentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbUrl = in.readString();
        this.title = in.readString();
        this.userName = in.readString();
        // deleted comes back as a Boolean or null, the same way momentType does.
        this.deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks this field up by name to rebuild instances; newArray only allocates an empty
     * array.
     */
    public static final Creator<RepostMomentModel> CREATOR = new Creator<RepostMomentModel>() {
        @Override
        public RepostMomentModel createFromParcel(Parcel source) {
            return new RepostMomentModel(source);
        }

        @Override
        public RepostMomentModel[] newArray(int size) {
            return new RepostMomentModel[size];
        }
    };

    @Override
    public String toString() {
        return "RepostMomentModel{" +
                "momentId='" + momentId + '\'' +
                ", momentType=" + momentType +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", title='" + title + '\'' +
                ", userName='" + userName + '\'' +
                ", deleted=" + deleted +
                '}';
    }
}
