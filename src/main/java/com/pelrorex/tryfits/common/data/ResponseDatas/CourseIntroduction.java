/*
 * One course, parsed from JSON and passed between Android components. Gson fills id, courseName
 * and coverUrl from the JSON keys _id, name and cover given in @SerializedName, and fills
 * equipment from its own field name. The getters are read-only, so the values stay as parsed.
 * writeToParcel and the Parcel constructor must keep one field order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a course list page. Its id is the sinceId of the next page.
 */
public class CourseIntroduction implements Parcelable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String courseName;
    @Expose
    @SerializedName("cover")
    private String coverUrl;
    @Expose
    private String equipment;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEquipment() {
        return equipment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, courseName, coverUrl, then equipment. The constructor reads in this same
        // order, and any new field must be added at matching positions in both.
        dest.writeString(this.id);
        dest.writeString(this.courseName);
        dest.writeString(this.coverUrl);
        dest.writeString(this.equipment);
    }

    public CourseIntroduction() {
    }

    protected CourseIntroduction(Parcel in) {
        // Reads back in the order written above; swapping two reads would silently swap those
        // values.
        this.id = in.readString();
        this.courseName = in.readString();
        this.coverUrl = in.readString();
        this.equipment = in.readString();
    }

    /**
     * Android calls this to rebuild courses from a parcel, for example when a list page is handed
     * to another screen.
     */
    public static final Creator<CourseIntroduction> CREATOR = new Creator<CourseIntroduction>() {
        @Override
        public CourseIntroduction createFromParcel(Parcel source) {
            return new CourseIntroduction(source);
        }

        @Override
        public CourseIntroduction[] newArray(int size) {
            return new CourseIntroduction[size];
        }
    };
}
