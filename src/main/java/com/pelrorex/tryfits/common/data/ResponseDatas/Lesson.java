/*
 * Describes one lesson that Gson decodes from JSON and that is moved between Android components as
 * a Parcelable. Beside its identity and cover, it holds a source with URL, size and md5 fields. It
 * nests lists of Plan and PlanSource and a LessonArticle taken from the recommendation key, each
 * parcelled through that type's own Parcelable code. The Parcel constructor reads the seventeen
 * fields back in the order writeToParcel writes them, so a change to one side must be mirrored on
 * the other.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Lesson implements Parcelable {

    /**
     * Public int constants 0, 1 and 2, which nothing in this class reads. Because type is a
     * nullable Integer, comparing it against one of them needs a null check before unboxing.
     */
    public static final int LESSON_TYPE_CUSTOM = 0;
    public static final int LESSON_TYPE_SYSTEM = 1;
    public static final int LESSON_TYPE_EXAM = 2;

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    private String name;
    /**
     * A nullable Integer, like sourceSize, duration, calorie and version, so each of them is
     * parcelled with writeValue to keep null.
     */
    @Expose
    private Integer type;
    @Expose
    @SerializedName("cover")
    private String coverUrl;
    @Expose
    private String sourceUrl;
    @Expose
    private Integer sourceSize;
    @Expose
    private String sourceMd5;
    @Expose
    private Integer duration;
    @Expose
    private String intensity;
    @Expose
    private Integer calorie;
    @Expose
    private List<Plan> plans;
    /**
     * A boxed Boolean with three states: true, false, or null when the JSON omits it. Unboxing a
     * null here throws a NullPointerException.
     */
    @Expose
    private Boolean favourite;
    @Expose
    private List<PlanSource> planSources;
    @Expose
    private Integer version;
    @Expose
    private String cid;
    @Expose
    private String equipment;
    /**
     * Filled from the JSON key recommendation and parcelled as a nested Parcelable with
     * writeParcelable.
     */
    @Expose
    @SerializedName("recommendation")
    private LessonArticle lessonArticle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public Integer getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(Integer sourceSize) {
        this.sourceSize = sourceSize;
    }

    public String getSourceMd5() {
        return sourceMd5;
    }

    public void setSourceMd5(String sourceMd5) {
        this.sourceMd5 = sourceMd5;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }

    public Boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public List<PlanSource> getPlanSources() {
        return planSources;
    }

    public void setPlanSources(List<PlanSource> planSources) {
        this.planSources = planSources;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public LessonArticle getLessonArticle() {
        return lessonArticle;
    }

    public void setLessonArticle(LessonArticle lessonArticle) {
        this.lessonArticle = lessonArticle;
    }

    @Override
    public String toString() {
        // Includes the nested lists and the article, so the output grows with the toString of
        // every Plan and PlanSource element.
        return "Lesson{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", coverUrl='" + coverUrl + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", sourceSize=" + sourceSize +
                ", sourceMd5='" + sourceMd5 + '\'' +
                ", duration=" + duration +
                ", intensity='" + intensity + '\'' +
                ", calorie=" + calorie +
                ", plans=" + plans +
                ", favourite=" + favourite +
                ", planSources=" + planSources +
                ", version=" + version +
                ", cid='" + cid + '\'' +
                ", equipment='" + equipment + '\'' +
                ", lessonArticle=" + lessonArticle +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.type);
        dest.writeString(this.coverUrl);
        dest.writeString(this.sourceUrl);
        dest.writeValue(this.sourceSize);
        dest.writeString(this.sourceMd5);
        dest.writeValue(this.duration);
        dest.writeString(this.intensity);
        dest.writeValue(this.calorie);
        // Typed lists are written with a length prefix; a null list comes back from
        // createTypedArrayList as null rather than empty.
        dest.writeTypedList(this.plans);
        dest.writeValue(this.favourite);
        dest.writeTypedList(this.planSources);
        dest.writeValue(this.version);
        dest.writeString(this.cid);
        dest.writeString(this.equipment);
        // writeParcelable writes the object's class name before its contents, or a null marker
        // when lessonArticle is null, so the read side can restore null.
        dest.writeParcelable(this.lessonArticle, flags);
    }

    public Lesson() {
    }

    protected Lesson(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coverUrl = in.readString();
        this.sourceUrl = in.readString();
        this.sourceSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sourceMd5 = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.intensity = in.readString();
        this.calorie = (Integer) in.readValue(Integer.class.getClassLoader());
        this.plans = in.createTypedArrayList(Plan.CREATOR);
        this.favourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.planSources = in.createTypedArrayList(PlanSource.CREATOR);
        this.version = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cid = in.readString();
        this.equipment = in.readString();
        // Read last, matching the last write; reading it earlier would misalign every field after
        // it.
        this.lessonArticle = in.readParcelable(LessonArticle.class.getClassLoader());
    }

    /**
     * Android reads this static field to rebuild a Lesson, and the constructor it calls uses
     * Plan.CREATOR and PlanSource.CREATOR the same way for the nested lists.
     */
    public static final Parcelable.Creator<Lesson> CREATOR = new Parcelable.Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel source) {
            return new Lesson(source);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };
}
