/*
 * Carries a short user profile parsed from JSON by Gson, including identity, location, display
 * name, follow status, signature, self and team flags, and a team achievement name. The same
 * fields are flattened into a Parcel so the object can be passed between Android components. The
 * Parcel constructor reads them back in exactly the order writeToParcel writes them, so a new
 * field must be added at the same position in both.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleUserInfo implements Parcelable {

    /**
     * Gson fills this from the JSON key "_id", not "id".
     */
    @Expose
    @SerializedName("_id")
    private String id;                  //编号
    @Expose
    private String userId;              //用户编号
    @Expose
    private String avatar;              //头像
    @Expose
    private String province;            //省份
    @Expose
    private String city;                //城市
    @Expose
    private String userName;            //用户昵称
    @Expose
    private Integer followStatus;       //关注状态
    @Expose
    private String sign;                //签名
    /**
     * There is no SerializedName here, so with Gson's default naming this boolean is read from the
     * key "isSelf". Its accessors are isSelf() and setSelf().
     */
    @Expose
    private boolean isSelf;             //是否自己
    @Expose
    private boolean enableTeam;         //是否是战队家族的成员
    @Expose
    private String teamId;              //战队ID
    /**
     * The JSON key is "topTeamAchievementName", which Gson maps to this shorter field name.
     */
    @Expose
    @SerializedName("topTeamAchievementName")
    private String teamAchievement;     //专属成就（战队用）

    public SimpleUserInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isEnableTeam() {
        return enableTeam;
    }

    public void setEnableTeam(boolean enableTeam) {
        this.enableTeam = enableTeam;
    }

    /**
     * Sets the same field that isSelf() returns. The parameter name drops the "is" prefix, so the
     * assignment needs no this qualifier.
     */
    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamAchievement() {
        return teamAchievement;
    }

    public void setTeamAchievement(String teamAchievement) {
        this.teamAchievement = teamAchievement;
    }

    @Override
    public String toString() {
        return "SimpleUserInfo{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", userName='" + userName + '\'' +
                ", followStatus=" + followStatus +
                ", sign='" + sign + '\'' +
                ", isSelf=" + isSelf +
                ", enableTeam=" + enableTeam +
                ", teamId='" + teamId + '\'' +
                ", teamAchievement='" + teamAchievement + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.userName);
        // followStatus is a nullable Integer, so it goes through writeValue with a type tag. A
        // plain writeInt could not carry null.
        dest.writeValue(this.followStatus);
        dest.writeString(this.sign);
        // Each flag is written as one byte, 1 for true and 0 for false, and the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableTeam ? (byte) 1 : (byte) 0);
        dest.writeString(this.teamId);
        dest.writeString(this.teamAchievement);
    }

    protected SimpleUserInfo(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.avatar = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.userName = in.readString();
        // readValue returns the boxed Integer or null, matching the writeValue call. The cast
        // assumes the read position lines up with writeToParcel.
        this.followStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sign = in.readString();
        this.isSelf = in.readByte() != 0;
        this.enableTeam = in.readByte() != 0;
        this.teamId = in.readString();
        this.teamAchievement = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel. newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<SimpleUserInfo> CREATOR = new Parcelable.Creator<SimpleUserInfo>() {
        @Override
        public SimpleUserInfo createFromParcel(Parcel source) {
            return new SimpleUserInfo(source);
        }

        @Override
        public SimpleUserInfo[] newArray(int size) {
            return new SimpleUserInfo[size];
        }
    };
}
