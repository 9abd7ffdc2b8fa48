/*
 * Bundles timeline data parsed from JSON by Gson: lists of moments, albums, achievements and
 * gifts, plus a single user object and a single achievement object. To pass between Android
 * components, it writes the lists with writeTypedList and the single objects with writeParcelable.
 * The Parcel constructor reads each one back, in the same sequence, using the matching creator or
 * class loader.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeLineModel implements Parcelable{

    @Expose
    private List<MomentInfo> moments;
    @Expose
    private List<AlbumModel> albums;
    /**
     * Gson reads this from the JSON key "user".
     */
    @Expose
    @SerializedName("user")
    private MomentUserInfo userInfo;
    @Expose
    private List<AchievementInfo> achievements;
    @Expose
    private List<UserGift> gifts;
    @Expose
    private UserAchievementInfo achievement;

    public List<MomentInfo> getMoments() {
        return moments;
    }

    public void setMoments(List<MomentInfo> moments) {
        this.moments = moments;
    }

    public List<AlbumModel> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumModel> albums) {
        this.albums = albums;
    }

    public MomentUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MomentUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<AchievementInfo> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<AchievementInfo> achievements) {
        this.achievements = achievements;
    }

    public List<UserGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<UserGift> gifts) {
        this.gifts = gifts;
    }

    public UserAchievementInfo getAchievement() {
        return achievement;
    }

    public void setAchievement(UserAchievementInfo achievement) {
        this.achievement = achievement;
    }

    @Override
    public String toString() {
        return "TimeLineModel{" +
                "moments=" + moments +
                ", albums=" + albums +
                ", userInfo=" + userInfo +
                ", achievements=" + achievements +
                ", gifts=" + gifts +
                ", achievement=" + achievement +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters because lists and single objects are interleaved. The constructor must
        // read moments, albums, userInfo, achievements, gifts and achievement in exactly this
        // sequence.
        dest.writeTypedList(this.moments);
        dest.writeTypedList(this.albums);
        // writeParcelable records the object's class name before its contents, so readParcelable
        // needs a class loader that can find that class. A null userInfo is written as a null name
        // and read back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeTypedList(this.achievements);
        dest.writeTypedList(this.gifts);
        dest.writeParcelable(this.achievement, flags);
    }

    public TimeLineModel() {
    }

    protected TimeLineModel(Parcel in) {
        // Each element type's CREATOR rebuilds the list items. A list written as null comes back
        // null, and an empty list comes back as an empty ArrayList.
        this.moments = in.createTypedArrayList(MomentInfo.CREATOR);
        this.albums = in.createTypedArrayList(AlbumModel.CREATOR);
        this.userInfo = in.readParcelable(MomentUserInfo.class.getClassLoader());
        this.achievements = in.createTypedArrayList(AchievementInfo.CREATOR);
        this.gifts = in.createTypedArrayList(UserGift.CREATOR);
        this.achievement = in.readParcelable(UserAchievementInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TimeLineModel> CREATOR = new Parcelable.Creator<TimeLineModel>() {
        @Override
        public TimeLineModel createFromParcel(Parcel source) {
            return new TimeLineModel(source);
        }

        @Override
        public TimeLineModel[] newArray(int size) {
            return new TimeLineModel[size];
        }
    };
}
