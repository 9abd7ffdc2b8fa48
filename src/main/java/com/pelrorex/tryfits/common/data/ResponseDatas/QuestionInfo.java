/*
 * A question record from a server response, filled by Gson from JSON (the id taken from the "_id"
 * key) and passed between Android components as a Parcelable. The fields are plain get/set pairs.
 * writeToParcel and the Parcel constructor must agree on field order, and CREATOR ties them
 * together for the framework.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  问答信息
 */
public class QuestionInfo implements Parcelable {
    /**问题ID*/
    @SerializedName("_id") @Expose private String id;
    /** 问题标题 */
    @Expose private String title;
    /** 问题细节 */
    @Expose private String description;
    /** 回答数*/
    @Expose private int answersCount;
    /** 阅读数 */
    @Expose private int readCount;
    /** 背景色 */
    @Expose private String bgColor;





    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getAnswersCount() { return answersCount; }

    public void setAnswersCount(int answersCount) { this.answersCount = answersCount; }

    public int getReadCount() { return readCount; }

    public void setReadCount(int readCount) { this.readCount = readCount; }

    public String getBgColor() { return bgColor; }

    public void setBgColor(String bgColor) { this.bgColor = bgColor; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, answersCount, readCount, bgColor, description, which is
        // not the declaration order. The Parcel constructor reads in this same sequence, so any
        // change here must be mirrored there.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.answersCount);
        dest.writeInt(this.readCount);
        dest.writeString(this.bgColor);
        dest.writeString(this.description);
    }

    public QuestionInfo() {
    }

    /**
     * A Parcel carries no field names, only values in sequence, so reading out of step with
     * writeToParcel would put values into the wrong fields.
     */
    protected QuestionInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.answersCount = in.readInt();
        this.readCount = in.readInt();
        this.bgColor = in.readString();
        this.description = in.readString();


    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<QuestionInfo> CREATOR = new Parcelable.Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel source) {
            return new QuestionInfo(source);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };

    @Override
    public String toString() {
        return "QuestionInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", answersCount=" + answersCount +
                ", readCount=" + readCount +
                ", bgColor='" + bgColor + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
