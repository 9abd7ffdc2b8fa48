/*
 * greenDAO entity and Parcelable for one trained course, with the String courseId as its primary
 * key. The remaining fields hold the course's ids, its display data and a time. The Parcel
 * constructor and writeToParcel must move the fields in the same order. CREATOR lets Android
 * rebuild the object when it is passed between components.
 */
package com.pelrorex.tryfits.common.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A course the user has trained, keyed by its course id ("lessonId_planId"), so saving the same
 * course again replaces its row and updates its time.
 */
@Entity
public class CourseInfoData implements Parcelable {
    /**
     * The constructor stores courseId as given; nothing here builds it from lessonId and planId,
     * so callers must keep the three consistent.
     */
    @Id
    private String courseId;
    private String lessonId;
    private String planId;
    private String name;
    private String cover;
    /**
     * Integer rather than int, so a missing duration stays null both in the table and across a
     * Parcel.
     */
    private Integer duration;
    private String intensity;
    private Integer calorie;
    private String equipment;
    /**
     * Primitive long, so it is never null: a new object starts at 0, and greenDAO stores it in a
     * NOT NULL column.
     */
    private long time;

    public CourseInfoData(String courseId, String lessonId, String planId, String name, String cover, Integer duration, String intensity, Integer calorie, String equipment, long time) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.planId = planId;
        this.name = name;
        this.cover = cover;
        this.duration = duration;
        this.intensity = intensity;
        this.calorie = calorie;
        this.equipment = equipment;
        this.time = time;
    }

    public CourseInfoData() {
    }

    /**
     * Reads in the write order: five strings, duration, intensity, calorie, equipment, then time;
     * moving one field shifts every field after it.
     */
    protected CourseInfoData(Parcel in) {
        courseId = in.readString();
        lessonId = in.readString();
        planId = in.readString();
        name = in.readString();
        cover = in.readString();
        // readValue pairs with writeValue and keeps a null Integer null, which readInt could not
        // do.
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        intensity = in.readString();
        calorie = (Integer) in.readValue(Integer.class.getClassLoader());
        equipment = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(lessonId);
        dest.writeString(planId);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeValue(duration);
        dest.writeString(intensity);
        dest.writeValue(calorie);
        dest.writeString(equipment);
        // Written last and read last; a new field must go at the same position in both methods.
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to create typed arrays.
     */
    public static final Creator<CourseInfoData> CREATOR = new Creator<CourseInfoData>() {
        @Override
        public CourseInfoData createFromParcel(Parcel in) {
            return new CourseInfoData(in);
        }

        @Override
        public CourseInfoData[] newArray(int size) {
            return new CourseInfoData[size];
        }
    };

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getPlanId() {
        return this.planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getIntensity() {
        return this.intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public Integer getCalorie() {
        return this.calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public String getEquipment() {
        return this.equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
