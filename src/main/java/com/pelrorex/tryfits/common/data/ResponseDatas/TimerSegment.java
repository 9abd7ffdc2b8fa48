/*
 * Holds one timed segment of a workout plan as a data object. Gson fills the fields marked
 * @Expose, the getters and setters map those fields one to one, and the object moves between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must walk the
 * fields in the same order with matching calls, because a Parcel is a flat stream with no field
 * names. CREATOR joins the two halves for the framework. groupCount and isNewModel carry no
 * @Expose, so a Gson that keeps only exposed fields skips them, while both Parcel methods still
 * include them. clone gives a shallow copy, so copies share the same list objects.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class TimerSegment implements Parcelable , Cloneable{

    @Expose
    private Integer type;
    @Expose
    private String videoUrl;
    @Expose
    private String title;
    /**
     * Can be null when the JSON has no such key; writeStringList and createStringArrayList carry
     * that null through a Parcel unchanged.
     */
    @Expose
    private List<String> audioUrls;
    @Expose
    private String imgUrl;
    @Expose
    private Integer targetCount;
    @Expose
    private String unitType;
    @Expose
    private String actionId;
    /**
     * Each element is written with writeTypedList and rebuilt through TrainHint.CREATOR, so
     * TrainHint has to stay Parcelable for this class to unparcel.
     */
    @Expose
    private List<TrainHint> hints;
    @Expose
    private Integer duration;
    @Expose
    private Integer min;
    @Expose
    private Integer max;
    /**
     * Primitive booleans like this one cannot be null: a missing JSON key leaves false, and the
     * Parcel stores them as a single byte.
     */
    @Expose
    private boolean pauseable;
    @Expose
    private Integer skipNext;
    @Expose
    private Integer skipLast;
    @Expose
    private boolean resumeCountDown;
    @Expose
    private Integer bgmFrequency;
    @Expose
    private Integer videoFrequency;
    @Expose
    private Integer trainedCount;
    @Expose
    private String startUrl;
    @Expose
    private String endUrl;
    /**
     * The explicit false equals the Java default. Because the class has a public no-argument
     * constructor, Gson builds through it, so field initializers such as this one and show = true
     * still apply when the key is absent.
     */
    @Expose
    private boolean videoMirror = false;
    @Expose
    private Integer rested;
    @Expose
    private Integer startAt;
    @Expose
    private Integer segmentDuration;
    @Expose
    private Integer feedback;
    @Expose
    private Integer position;
    @Expose
    private Integer index;

    /**
     * A primitive float, so it reads as 0.0 when absent and travels through writeFloat instead of
     * the null-aware writeValue used for the Integer fields.
     */
    @Expose
    private float sigma;
    @Expose
    private Integer unitValue;
    @Expose
    private String subtitle;
    @Expose
    private Integer videoType;
    @Expose
    private String loopArgu;
    @Expose
    private String originalName;

    //是否展示，默认为true
    @Expose
    private boolean show = true;

    //重复当前动作段的次数，默认为1
    private int groupCount = 1;

    //是否是最新的数据格式
    private boolean isNewModel = false;

    /**
     * Not exposed to Gson under expose-only settings, so it changes only through setIsNewModel,
     * clone or a Parcel, and otherwise stays false.
     */
    public boolean isNewModel() {
        return isNewModel;
    }

    public void setIsNewModel(boolean isNewModel) {
        this.isNewModel = isNewModel;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }



    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getAudioUrls() {
        return audioUrls;
    }

    public void setAudioUrls(List<String> audioUrls) {
        this.audioUrls = audioUrls;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(Integer targetCount) {
        this.targetCount = targetCount;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public List<TrainHint> getHints() {
        return hints;
    }

    public void setHints(List<TrainHint> hints) {
        this.hints = hints;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public boolean isPauseable() {
        return pauseable;
    }

    public void setPauseable(boolean pauseable) {
        this.pauseable = pauseable;
    }

    public Integer getSkipNext() {
        return skipNext;
    }

    public void setSkipNext(Integer skipNext) {
        this.skipNext = skipNext;
    }

    public Integer getSkipLast() {
        return skipLast;
    }

    public void setSkipLast(Integer skipLast) {
        this.skipLast = skipLast;
    }

    public boolean isResumeCountDown() {
        return resumeCountDown;
    }

    public void setResumeCountDown(boolean resumeCountDown) {
        this.resumeCountDown = resumeCountDown;
    }

    public Integer getBgmFrequency() {
        return bgmFrequency;
    }

    public void setBgmFrequency(Integer bgmFrequency) {
        this.bgmFrequency = bgmFrequency;
    }

    public Integer getVideoFrequency() {
        return videoFrequency;
    }

    public void setVideoFrequency(Integer videoFrequency) {
        this.videoFrequency = videoFrequency;
    }

    public Integer getTrainedCount() {
        return trainedCount;
    }

    public void setTrainedCount(Integer trainedCount) {
        this.trainedCount = trainedCount;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    public String getEndUrl() {
        return endUrl;
    }

    public void setEndUrl(String endUrl) {
        this.endUrl = endUrl;
    }

    public boolean isVideoMirror() {
        return videoMirror;
    }

    public void setVideoMirror(boolean videoMirror) {
        this.videoMirror = videoMirror;
    }

    public Integer getRested() {
        return rested;
    }

    public void setRested(Integer rested) {
        this.rested = rested;
    }

    public Integer getStartAt() {
        return startAt;
    }

    public void setStartAt(Integer startAt) {
        this.startAt = startAt;
    }

    public Integer getSegmentDuration() {
        return segmentDuration;
    }

    public void setSegmentDuration(Integer segmentDuration) {
        this.segmentDuration = segmentDuration;
    }

    public Integer getFeedback() {
        return feedback;
    }

    public void setFeedback(Integer feedback) {
        this.feedback = feedback;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public float getSigma() {
        return sigma;
    }

    public void setSigma(float sigma) {
        this.sigma = sigma;
    }

    public Integer getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(Integer unitValue) {
        this.unitValue = unitValue;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public String getLoopArgu() {
        return loopArgu;
    }

    public void setLoopArgu(String loopArgu) {
        this.loopArgu = loopArgu;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    /**
     * Object.clone copies each field as is, so the copy holds the same audioUrls and hints list
     * objects. Assigning a new list on one copy leaves the other alone, but editing a shared list
     * shows on both.
     */
    @Override
    public TimerSegment clone() throws CloneNotSupportedException {
        return (TimerSegment) super.clone();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. The Parcel constructor reads the same sequence, so
     * adding, removing or moving a field needs the same change in both places, or every later
     * field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the number, so a null Integer comes back as null.
        // writeInt would throw while unboxing a null.
        dest.writeValue(this.type);
        dest.writeString(this.videoUrl);
        dest.writeString(this.title);
        dest.writeStringList(this.audioUrls);
        dest.writeString(this.imgUrl);
        dest.writeValue(this.targetCount);
        dest.writeString(this.unitType);
        dest.writeString(this.actionId);
        // Writes the list size, or a null marker, and then calls each TrainHint's own
        // writeToParcel.
        dest.writeTypedList(this.hints);
        dest.writeValue(this.duration);
        dest.writeValue(this.min);
        dest.writeValue(this.max);
        // Booleans become one byte, 1 for true and 0 for false. The reader turns any non-zero byte
        // back into true.
        dest.writeByte(this.pauseable ? (byte) 1 : (byte) 0);
        dest.writeValue(this.skipNext);
        dest.writeValue(this.skipLast);
        dest.writeByte(this.resumeCountDown ? (byte) 1 : (byte) 0);
        dest.writeValue(this.bgmFrequency);
        dest.writeValue(this.videoFrequency);
        dest.writeValue(this.trainedCount);
        dest.writeString(this.startUrl);
        dest.writeString(this.endUrl);
        dest.writeByte(this.videoMirror ? (byte) 1 : (byte) 0);
        dest.writeValue(this.rested);
        dest.writeValue(this.startAt);
        dest.writeValue(this.segmentDuration);
        dest.writeValue(this.feedback);
        dest.writeValue(this.position);
        dest.writeValue(this.index);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.sigma);
        dest.writeValue(this.unitValue);
        dest.writeString(this.subtitle);
        dest.writeValue(this.videoType);
        dest.writeString(this.loopArgu);
        dest.writeString(this.originalName);
        // The two fields outside the JSON mapping go last, and their position must match the last
        // two reads in the Parcel constructor.
        dest.writeInt(this.groupCount);
        dest.writeByte(this.isNewModel ? (byte) 1 : (byte) 0);
    }

    public TimerSegment() {
    }

    /**
     * Protected, so other code rebuilds instances through CREATOR rather than calling this
     * directly. Each read must match the call and position used in writeToParcel.
     */
    protected TimerSegment(Parcel in) {
        // readValue returns the boxed Integer or null according to the tag writeValue stored. The
        // cast holds only while the writer keeps an Integer at this position.
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoUrl = in.readString();
        this.title = in.readString();
        // Returns null if null was written; otherwise it builds a new ArrayList, so the unparceled
        // list is a separate object from the sender's.
        this.audioUrls = in.createStringArrayList();
        this.imgUrl = in.readString();
        this.targetCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unitType = in.readString();
        this.actionId = in.readString();
        // Rebuilds each hint through TrainHint.CREATOR, which reads the fields in TrainHint's own
        // order.
        this.hints = in.createTypedArrayList(TrainHint.CREATOR);
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.min = (Integer) in.readValue(Integer.class.getClassLoader());
        this.max = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pauseable = in.readByte() != 0;
        this.skipNext = (Integer) in.readValue(Integer.class.getClassLoader());
        this.skipLast = (Integer) in.readValue(Integer.class.getClassLoader());
        this.resumeCountDown = in.readByte() != 0;
        this.bgmFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trainedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startUrl = in.readString();
        this.endUrl = in.readString();
        this.videoMirror = in.readByte() != 0;
        this.rested = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startAt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.segmentDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.feedback = (Integer) in.readValue(Integer.class.getClassLoader());
        this.position = (Integer) in.readValue(Integer.class.getClassLoader());
        this.index = (Integer) in.readValue(Integer.class.getClassLoader());
        this.show = in.readByte() != 0;
        // Read as a raw float to match writeFloat. Using readValue here would consume the wrong
        // bytes and shift every later field.
        this.sigma = in.readFloat();
        this.unitValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subtitle = in.readString();
        this.videoType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loopArgu = in.readString();
        this.originalName = in.readString();
        // readInt pairs with writeInt, so a parceled groupCount of 3 comes back as 3 rather than
        // the field default of 1.
        this.groupCount = in.readInt();
        this.isNewModel = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract. The framework calls createFromParcel to rebuild an
     * instance and newArray to size arrays of this type.
     */
    public static final Creator<TimerSegment> CREATOR = new Creator<TimerSegment>() {
        @Override
        public TimerSegment createFromParcel(Parcel source) {
            return new TimerSegment(source);
        }

        @Override
        public TimerSegment[] newArray(int size) {
            return new TimerSegment[size];
        }
    };

    /**
     * Prints every field, including the two outside the JSON mapping. hints is printed through the
     * list's toString, which calls TrainHint.toString for each element.
     */
    @Override
    public String toString() {
        return "TimerSegment{" +
                "type=" + type +
                ", videoUrl='" + videoUrl + '\'' +
                ", title='" + title + '\'' +
                ", audioUrls=" + audioUrls +
                ", imgUrl='" + imgUrl + '\'' +
                ", targetCount=" + targetCount +
                ", unitType='" + unitType + '\'' +
                ", actionId='" + actionId + '\'' +
                ", hints=" + hints +
                ", duration=" + duration +
                ", min=" + min +
                ", max=" + max +
                ", pauseable=" + pauseable +
                ", skipNext=" + skipNext +
                ", skipLast=" + skipLast +
                ", resumeCountDown=" + resumeCountDown +
                ", bgmFrequency=" + bgmFrequency +
                ", videoFrequency=" + videoFrequency +
                ", trainedCount=" + trainedCount +
                ", startUrl='" + startUrl + '\'' +
                ", endUrl='" + endUrl + '\'' +
                ", videoMirror=" + videoMirror +
                ", rested=" + rested +
                ", startAt=" + startAt +
                ", segmentDuration=" + segmentDuration +
                ", feedback=" + feedback +
                ", position=" + position +
                ", index=" + index +
                ", show=" + show +
                ", sigma=" + sigma +
                ", unitValue=" + unitValue +
                ", subtitle='" + subtitle + '\'' +
                ", videoType=" + videoType +
                ", loopArgu='" + loopArgu + '\'' +
                ", originalName='" + originalName + '\'' +
                ", groupCount=" + groupCount +
                ", isNewModel=" + isNewModel +
                '}';
    }
}
