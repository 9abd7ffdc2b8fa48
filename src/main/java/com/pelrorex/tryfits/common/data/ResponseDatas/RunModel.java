/*
 * Aggregates run data for a screen: distance bounds, the current user's run under the JSON key
 * "me", other users' runs under "users", totals, lessons, gifts, a background URL from
 * "background" and a track image. Gson fills the @Expose fields, and the class travels between
 * components as a Parcelable. Nullable boxed numbers go through writeValue and readValue, and
 * nested Parcelable lists go through typed lists. writeToParcel and the Parcel constructor must
 * list the eleven fields in the same order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RunModel implements Parcelable {
    /**
     * Boxed Integer, so a bound missing from the JSON stays null; writeToParcel keeps that null by
     * using writeValue.
     */
    @Expose
    private Integer minDistance;      //最小跑量
    @Expose
    private Integer maxDistance;      //最大跑量
    @Expose @SerializedName("me")
    private UserRunModel selfRun;         //当前用户跑步数据
    @Expose @SerializedName("users")
    private List<UserRunModel> runUsers;  //其他用户跑步数据
    @Expose
    private Long duration;           //跑步时长
    @Expose
    private Integer distance;         //所跑距离
    @Expose
    private Integer calorie;          //消耗卡路里
    @Expose
    private List<FavouriteLesson> lessons;
    @SerializedName("background")
    @Expose
    private String backgroundUrl;

    public Integer getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(Integer minDistance) {
        this.minDistance = minDistance;
    }

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
    }

    public UserRunModel getSelfRun() {
        return selfRun;
    }

    public void setSelfRun(UserRunModel selfRun) {
        this.selfRun = selfRun;
    }

    public List<UserRunModel> getRunUsers() {
        return runUsers;
    }

    public void setRunUsers(List<UserRunModel> runUsers) {
        this.runUsers = runUsers;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public List<FavouriteLesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<FavouriteLesson> lessons) {
        this.lessons = lessons;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public List<UserGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<UserGift> gifts) {
        this.gifts = gifts;
    }

    public String getTrackImg() {
        return trackImg;
    }

    public void setTrackImg(String trackImg) {
        this.trackImg = trackImg;
    }

    @Expose
    private List<UserGift> gifts;
    @Expose private String trackImg;
    /**
     * Leaves every field null, the starting state for Gson or for callers using the setters.
     */
    public RunModel() {
    }

    @Override
    public String toString() {
        return "RunModel{" +
                "minDistance=" + minDistance +
                ", maxDistance=" + maxDistance +
                ", selfRun=" + selfRun +
                ", runUsers=" + runUsers +
                ", duration=" + duration +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", lessons=" + lessons +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", trackImg='" + trackImg + '\'' +
                ", gifts=" + gifts +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.minDistance);
        dest.writeValue(this.maxDistance);
        // writeParcelable stores the UserRunModel class name before its contents, and a null
        // selfRun as a null name, so readParcelable returns null for it.
        dest.writeParcelable(this.selfRun, flags);
        // Typed lists carry no per-element class names. Each one must therefore be read back with
        // the element type's own CREATOR, as the constructor does for UserRunModel,
        // FavouriteLesson and UserGift.
        dest.writeTypedList(this.runUsers);
        dest.writeValue(this.duration);
        dest.writeValue(this.distance);
        dest.writeValue(this.calorie);
        dest.writeTypedList(this.lessons);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.trackImg);
        dest.writeTypedList(this.gifts);
    }

    protected RunModel(Parcel in) {
        this.minDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.selfRun = in.readParcelable(UserRunModel.class.getClassLoader());
        this.runUsers = in.createTypedArrayList(UserRunModel.CREATOR);
        // readValue decides the returned type from the tag written by writeValue, so a Long
        // duration comes back as a Long. The Integer class loader is only consulted for Parcelable
        // or Serializable values.
        this.duration = (Long) in.readValue(Integer.class.getClassLoader());
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.calorie = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lessons = in.createTypedArrayList(FavouriteLesson.CREATOR);
        this.backgroundUrl = in.readString();
        this.trackImg = in.readString();
        this.gifts = in.createTypedArrayList(UserGift.CREATOR);
    }

    public static final Creator<RunModel> CREATOR = new Creator<RunModel>() {
        @Override
        public RunModel createFromParcel(Parcel source) {
            return new RunModel(source);
        }

        @Override
        public RunModel[] newArray(int size) {
            return new RunModel[size];
        }
    };
}
