/*
 * Holds a user's group training record from the server: the member list, start and end times,
 * training-day count, status, friendliness and two result messages, all mapped by Gson through
 * @Expose. It is a Parcelable whose members list is parceled through MemberInfo's own CREATOR, so
 * MemberInfo must itself be Parcelable. Five public int constants name the values 0 through 4.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

// 用户拼团信息
public class UserTeamInfo implements Parcelable {
    @Expose
    private List<MemberInfo> members;
    /**
     * Times are kept as the raw strings from the response; this class does no parsing or format
     * check on them.
     */
    @Expose
    private String startTime;
    @Expose
    private String endTime;
    /**
     * These are primitive ints, so a field missing from the JSON stays 0, which equals Friend_0.
     */
    @Expose
    private int trainDays;
    @Expose
    private int status;
    // 好友度
    @Expose
    private int friendliness;
    @Expose
    private String successMsg;
    @Expose
    private String failedMsg;
    // constant
    public static final int Friend_0 = 0;
    /**
     * Friend_0 to Friend_2 and the two constants after them hold distinct values from 0 to 4; none
     * of the shown methods checks a field against them, so setStatus and setFriendliness accept
     * any int.
     */
    public static final int Friend_1 = 1;
    public static final int Friend_2 = 2;
    public static final int successFinish = 3;
    public static final int teamFailed = 4;

    public List<MemberInfo> getMembers() {
        return members;
    }

    public void setMembers(List<MemberInfo> members) {
        this.members = members;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTrainDays() {
        return trainDays;
    }

    public void setTrainDays(int trainDays) {
        this.trainDays = trainDays;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFriendliness() {
        return friendliness;
    }

    public void setFriendliness(int friendliness) {
        this.friendliness = friendliness;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

    public String getFailedMsg() {
        return failedMsg;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public UserTeamInfo() {
    }

    @Override
    public String toString() {
        return "UserTeamInfo{" +
                "members=" + members +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", trainDays=" + trainDays +
                ", status=" + status +
                ", friendliness=" + friendliness +
                ", successMsg='" + successMsg + '\'' +
                ", failedMsg='" + failedMsg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the element count and then each MemberInfo's own fields; a null
        // list is written as a count of -1.
        dest.writeTypedList(this.members);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.trainDays);
        dest.writeInt(this.status);
        dest.writeInt(this.friendliness);
        dest.writeString(this.successMsg);
        dest.writeString(this.failedMsg);
    }

    protected UserTeamInfo(Parcel in) {
        // createTypedArrayList rebuilds the list with MemberInfo.CREATOR and returns null for a
        // count of -1, so a null members list stays null after the round trip; the list is read
        // first because it was written first.
        this.members = in.createTypedArrayList(MemberInfo.CREATOR);
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.trainDays = in.readInt();
        this.status = in.readInt();
        this.friendliness = in.readInt();
        this.successMsg = in.readString();
        this.failedMsg = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it unparcels a UserTeamInfo.
     */
    public static final Parcelable.Creator<UserTeamInfo> CREATOR = new Parcelable.Creator<UserTeamInfo>() {
        @Override
        public UserTeamInfo createFromParcel(Parcel source) {
            return new UserTeamInfo(source);
        }

        @Override
        public UserTeamInfo[] newArray(int size) {
            return new UserTeamInfo[size];
        }
    };
}
