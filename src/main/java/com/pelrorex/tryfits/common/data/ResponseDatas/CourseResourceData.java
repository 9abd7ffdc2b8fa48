/*
 * Groups two lists of FileResourceResponse, one for plan files and one for lesson files, and
 * parcels them in that order. The read side rebuilds each list through
 * FileResourceResponse.CREATOR, so the two lists must be written and read in the same order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseResourceData implements Parcelable {
    private List<FileResourceResponse> planFiles;
    private List<FileResourceResponse> lessonFiles;

    /**
     * Stores the given lists as they are; a null list stays null here and is parcelled and
     * restored as null.
     */
    public CourseResourceData(List<FileResourceResponse> planFiles, List<FileResourceResponse> lessonFiles) {
        this.planFiles = planFiles;
        this.lessonFiles = lessonFiles;
    }

    public List<FileResourceResponse> getPlanFiles() {
        return planFiles;
    }

    public void setPlanFiles(List<FileResourceResponse> planFiles) {
        this.planFiles = planFiles;
    }

    public List<FileResourceResponse> getLessonFiles() {
        return lessonFiles;
    }

    public void setLessonFiles(List<FileResourceResponse> lessonFiles) {
        this.lessonFiles = lessonFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plan files go first; swapping these two calls without swapping the reads would put
        // lesson files into planFiles.
        dest.writeTypedList(this.planFiles);
        dest.writeTypedList(this.lessonFiles);
    }

    public CourseResourceData() {
    }

    protected CourseResourceData(Parcel in) {
        this.planFiles = in.createTypedArrayList(FileResourceResponse.CREATOR);
        this.lessonFiles = in.createTypedArrayList(FileResourceResponse.CREATOR);
    }

    public static final Creator<CourseResourceData> CREATOR = new Creator<CourseResourceData>() {
        @Override
        public CourseResourceData createFromParcel(Parcel source) {
            return new CourseResourceData(source);
        }

        @Override
        public CourseResourceData[] newArray(int size) {
            return new CourseResourceData[size];
        }
    };
}
