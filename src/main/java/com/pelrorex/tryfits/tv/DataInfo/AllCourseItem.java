package com.pelrorex.tryfits.tv.DataInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;

import java.util.List;

/**
 * One row of the all-courses page: a course label and the courses loaded for it (null until the
 * row is loaded). Parcelable, so the "more" card can hand the whole row to the list screen.
 */
public class AllCourseItem implements Parcelable {
    private CourseLable label;
    private List<CourseIntroduction> courses;

    public AllCourseItem(CourseLable label, List<CourseIntroduction> courses) {
        this.label = label;
        this.courses = courses;
    }

    public CourseLable getCourseLabel() {
        return label;
    }

    public List<CourseIntroduction> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseIntroduction> courses) {
        this.courses = courses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(label, flags);
        dest.writeTypedList(courses);
    }

    protected AllCourseItem(Parcel in) {
        label = in.readParcelable(CourseLable.class.getClassLoader());
        courses = in.createTypedArrayList(CourseIntroduction.CREATOR);
    }

    public static final Creator<AllCourseItem> CREATOR = new Creator<AllCourseItem>() {
        @Override
        public AllCourseItem createFromParcel(Parcel source) {
            return new AllCourseItem(source);
        }

        @Override
        public AllCourseItem[] newArray(int size) {
            return new AllCourseItem[size];
        }
    };
}
