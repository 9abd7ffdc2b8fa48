/*
 * Holds one user's entry on the workout detail screen. The four @Expose fields come from the
 * server response, while the remaining fields hold layout values (margins, view size, track and
 * moment-point placement) that callers fill in through setters. compareTo sorts instances by
 * distance, and Parcelable lets them pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, because the Parcel stores values by position with no
 * names.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;

// 运动详情用户实体类
public class UserRunModel implements Parcelable, Comparable<UserRunModel>
{
    @Expose
    private String userId;
    @Expose
    private String avatar;
    /**
     * Boxed so that a missing distance stays null rather than 0; compareTo and the parcel code
     * both handle that null.
     */
    @Expose
    private Integer distance;
    @Expose
    private UserShuffleMoment moment;
    /**
     * Callers set this, and it is never parsed; like the layout ints that follow, it stays false
     * or 0 until a setter runs.
     */
    private boolean isSelf;
    private int marginBottom;
    private int marginLeft;
    private int userViewWidth;
    private int userViewHeight;
    private int runTrack;
    private int momentPointMargin;
    private boolean momentPointLeft;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public Integer getDistance()
    {
        return distance;
    }

    public void setDistance(Integer distance)
    {
        this.distance = distance;
    }

    public UserShuffleMoment getMoment()
    {
        return moment;
    }

    public void setMoment(UserShuffleMoment moment)
    {
        this.moment = moment;
    }

    public boolean isSelf()
    {
        return isSelf;
    }

    public void setSelf(boolean self)
    {
        isSelf = self;
    }

    public UserRunModel()
    {
    }

    public int getMarginBottom()
    {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom)
    {
        this.marginBottom = marginBottom;
    }

    public int getMarginLeft()
    {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft)
    {
        this.marginLeft = marginLeft;
    }

    public int getRunTrack()
    {
        return runTrack;
    }

    public void setRunTrack(int runTrack)
    {
        this.runTrack = runTrack;
    }

    public int getMomentPointMargin()
    {
        return momentPointMargin;
    }

    public void setMomentPointMargin(int momentPointMargin)
    {
        this.momentPointMargin = momentPointMargin;
    }

    public boolean isMomentPointLeft()
    {
        return momentPointLeft;
    }

    public void setMomentPointLeft(boolean momentPointLeft)
    {
        this.momentPointLeft = momentPointLeft;
    }

    public int getUserViewWidth()
    {
        return userViewWidth;
    }

    public void setUserViewWidth(int userViewWidth)
    {
        this.userViewWidth = userViewWidth;
    }

    public int getUserViewHeight()
    {
        return userViewHeight;
    }

    public void setUserViewHeight(int userViewHeight)
    {
        this.userViewHeight = userViewHeight;
    }

    @Override
    public int compareTo(@NonNull UserRunModel userRunModel)
    {
        Integer thisDistance = this.getDistance();
        Integer otherDistance = userRunModel.getDistance();
        // if either distance is missing, the two are treated as equal
        if (thisDistance == null || otherDistance == null) return 0;
        // Sorts in ascending order: for distances 300 and 1200, Integer.compareTo returns a
        // negative value, so a sort places the 300 entry first.
        return thisDistance.compareTo(otherDistance);
    }

    @Override
    public String toString()
    {
        // Prints the server fields plus three layout ints; isSelf, the view width and height, and
        // the moment-point values are left out.
        return "UserRunModel{" +
                "userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", distance=" + distance +
                ", moment=" + moment +
                ", marginBottom=" + marginBottom +
                ", marginLeft=" + marginLeft +
                ", runTrack=" + runTrack +
                '}';
    }

    @Override
    public int describeContents()
    {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
        // writeValue is used instead of writeInt so that a null distance survives the round trip;
        // it writes a type tag ahead of the value.
        dest.writeValue(this.distance);
        // The nested moment is written through its own writeToParcel; writeParcelable also accepts
        // a null moment, which readParcelable later returns as null.
        dest.writeParcelable(this.moment, flags);
        // Booleans are stored as one byte, 1 for true and 0 for false, and the constructor reads
        // them back with != 0.
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
        dest.writeInt(this.marginBottom);
        dest.writeInt(this.marginLeft);
        dest.writeInt(this.userViewWidth);
        dest.writeInt(this.userViewHeight);
        dest.writeInt(this.runTrack);
        dest.writeInt(this.momentPointMargin);
        dest.writeByte(this.momentPointLeft ? (byte) 1 : (byte) 0);
    }

    protected UserRunModel(Parcel in)
    {
        // Reads must follow exactly the order used in writeToParcel; swapping any two lines would
        // shift every later value into the wrong field.
        this.userId = in.readString();
        this.avatar = in.readString();
        // readValue returns the boxed Integer or null, matching the writeValue call above.
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        // The UserShuffleMoment class loader lets the Parcel find that type's CREATOR when it
        // rebuilds the nested moment.
        this.moment = in.readParcelable(UserShuffleMoment.class.getClassLoader());
        this.isSelf = in.readByte() != 0;
        this.marginBottom = in.readInt();
        this.marginLeft = in.readInt();
        this.userViewWidth = in.readInt();
        this.userViewHeight = in.readInt();
        this.runTrack = in.readInt();
        this.momentPointMargin = in.readInt();
        this.momentPointLeft = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel,
     * including instances held inside lists or Intent extras.
     */
    public static final Parcelable.Creator<UserRunModel> CREATOR = new Parcelable.Creator<UserRunModel>()
    {
        @Override
        public UserRunModel createFromParcel(Parcel source)
        {
            return new UserRunModel(source);
        }

        @Override
        public UserRunModel[] newArray(int size)
        {
            return new UserRunModel[size];
        }
    };
}
