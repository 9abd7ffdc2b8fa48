/*
 * Carries one record of training feedback as six nullable Integer fields and a String actionId. It
 * can be built with the full constructor, with the empty constructor and setters, or from a
 * Parcel. The same fields are flattened into a Parcel by writeToParcel and rebuilt by the
 * protected Parcel constructor through CREATOR, so both sides must keep the same order: type,
 * actionId, trainedCount, targetCount, rested, duration, feedback.
 */
package com.pelrorex.tryfits.common.data.commonDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class FeedbackData implements Parcelable {

    @Expose
    private Integer type;
    @Expose
    private String actionId;
    @Expose
    private Integer trainedCount;
    @Expose
    private Integer targetCount;
    @Expose
    private Integer rested;
    @Expose
    private Integer duration;
    @Expose
    private Integer feedback;
    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public Integer getTrainedCount() {
        return trainedCount;
    }

    public void setTrainedCount(Integer trainedCount) {
        this.trainedCount = trainedCount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getRested() {
        return rested;
    }

    public void setRested(Integer rested) {
        this.rested = rested;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(Integer targetCount) {
        this.targetCount = targetCount;
    }

    public Integer getFeedback() {
        return feedback;
    }

    public void setFeedback(Integer feedback) {
        this.feedback = feedback;
    }

    public FeedbackData(Integer type, String actionId, Integer trainedCount, Integer targetCount, Integer rested, Integer duration, Integer feedback) {
        this.type = type;
        this.actionId = actionId;
        this.trainedCount = trainedCount;
        this.targetCount = targetCount;
        this.rested = rested;
        this.duration = duration;
        this.feedback = feedback;
    }

    /**
     * Leaves every field null, so values can be filled through setters or by a reflective
     * deserializer afterwards.
     */
    public FeedbackData() {

    }

    @Override
    public String toString() {
        return "FeedbackData{" +
                "type=" + type +
                ", actionId='" + actionId + '\'' +
                ", trainedCount=" + trainedCount +
                ", targetCount=" + targetCount +
                ", rested=" + rested +
                ", duration=" + duration +
                ", feedback=" + feedback +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each Integer, so a null field goes in as a null marker
        // and reads back as null. writeInt would throw on unboxing null instead.
        dest.writeValue(this.type);
        dest.writeString(this.actionId);
        dest.writeValue(this.trainedCount);
        dest.writeValue(this.targetCount);
        dest.writeValue(this.rested);
        dest.writeValue(this.duration);
        dest.writeValue(this.feedback);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so moving a line on either side shifts every
     * later value. Each readValue result is cast to Integer, which matches what writeValue stored
     * for these fields and passes null through unchanged.
     */
    protected FeedbackData(Parcel in) {
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.actionId = in.readString();
        this.trainedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.targetCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rested = (Integer) in.readValue(Integer.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.feedback = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android's Parcelable machinery finds this static field by the name CREATOR and uses it to
     * rebuild single objects and arrays.
     */
    public static final Creator<FeedbackData> CREATOR = new Creator<FeedbackData>() {
        @Override
        public FeedbackData createFromParcel(Parcel source) {
            return new FeedbackData(source);
        }

        @Override
        public FeedbackData[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new FeedbackData[size];
        }
    };
}
