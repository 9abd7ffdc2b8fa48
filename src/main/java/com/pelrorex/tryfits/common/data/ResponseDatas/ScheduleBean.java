/*
 * A generated lesson from the server: name, ids, description, duration, action count, avatar,
 * intensity, stages, an optional user custom lesson and assist-lesson data. Gson reads and writes
 * the @Expose fields. custom has no @Expose, so when Gson excludes unexposed fields it is skipped
 * there, yet it is still written to a Parcel. The assist fields have getters only and are set by
 * Gson or by the Parcel constructor. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成的课程
 */

public class ScheduleBean implements Parcelable {
    /**名字*/
    @Expose private String name;
    /**课程ID*/
    @Expose private String lessonId;
    /**简介*/
    @Expose
    private String description;
    /**课程持续时长*/
    @Expose
    private Integer duration;
    /**一组课程动作数量*/
    @Expose private Integer count;
    /** 头像地址*/
    @Expose private  String avatar;
    /**强度等级*/
    @Expose private  String intensity;

    /**课程阶段*/
    @Expose private  List<ScheduleStageBean> stages;
    /**用户自定义课程*/
    private UserCustomLesson custom;

    /**辅助课程ID*/
    @Expose private  String assistLessonId;
    /**辅助课程的提示文字*/
    @Expose private  String assistLessonHint;
    /**辅助课程增强项*/
    @Expose private List<Integer> assistLessonEnhence;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public List<ScheduleStageBean> getStages() {
        return stages;
    }

    public void setStages(List<ScheduleStageBean> stages) {
        this.stages = stages;
    }

    public UserCustomLesson getCustom() {
        return custom;
    }

    public void setCustom(UserCustomLesson custom) {
        this.custom = custom;
    }

    public String getAssistLessonId() {
        return assistLessonId;
    }

    public String getAssistLessonHint() {
        return assistLessonHint;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object.
     */
    public List<Integer> getAssistLessonEnhence() {
        return assistLessonEnhence;
    }

    /**
     * Leaves every field null, the starting point for Gson or for the setters.
     */
    public ScheduleBean() {
    }

    /**
     * Lists every field, including custom and the assist fields, so it shows the full Parcel
     * contents rather than only the Gson ones.
     */
    @Override
    public String toString() {
        return "ScheduleBean{" +
                "name='" + name + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", description='" + description + '\'' +
                ", duration=" + duration +
                ", count=" + count +
                ", avatar='" + avatar + '\'' +
                ", intensity='" + intensity + '\'' +
                ", stages=" + stages +
                ", custom=" + custom +
                ", assistLessonId='" + assistLessonId + '\'' +
                ", assistLessonHint='" + assistLessonHint + '\'' +
                ", assistLessonEnhence=" + assistLessonEnhence +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.lessonId);
        dest.writeString(this.description);
        // duration and count are boxed, so writeValue stores a type tag that lets readValue return
        // null when they were never set.
        dest.writeValue(this.duration);
        dest.writeValue(this.count);
        dest.writeString(this.avatar);
        dest.writeString(this.intensity);
        dest.writeTypedList(this.stages);
        // custom is written with its class name, so the constructor must read it with a loader
        // that can see UserCustomLesson; null round-trips as null.
        dest.writeParcelable(this.custom, flags);
        dest.writeString(this.assistLessonId);
        dest.writeString(this.assistLessonHint);
        // writeList tags each Integer, and a null list is written as a -1 length.
        dest.writeList(this.assistLessonEnhence);
    }

    protected ScheduleBean(Parcel in) {
        this.name = in.readString();
        this.lessonId = in.readString();
        this.description = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatar = in.readString();
        this.intensity = in.readString();
        // Stages are a typed list with no element class names, so ScheduleStageBean.CREATOR
        // rebuilds each one.
        this.stages = in.createTypedArrayList(ScheduleStageBean.CREATOR);
        this.custom = in.readParcelable(UserCustomLesson.class.getClassLoader());
        this.assistLessonId = in.readString();
        this.assistLessonHint = in.readString();
        // readList fills an existing list, so one is created first. Because a -1 length leaves
        // that list empty, a null assistLessonEnhence comes back as an empty list, not null.
        this.assistLessonEnhence = new ArrayList<Integer>();
        in.readList(this.assistLessonEnhence, Integer.class.getClassLoader());
    }

    public static final Creator<ScheduleBean> CREATOR = new Creator<ScheduleBean>() {
        @Override
        public ScheduleBean createFromParcel(Parcel source) {
            return new ScheduleBean(source);
        }

        @Override
        public ScheduleBean[] newArray(int size) {
            return new ScheduleBean[size];
        }
    };
}
