/*
 * Holds a body assessment result that Gson decodes from JSON and that can be passed between
 * Android components as a Parcelable. Three measurements, shape, weight and bmi, each carry a
 * value, a description, a float progress and start and end label strings. Beside them sit an
 * overall score with its description, a title, a list of BodyReportInfo entries and two free
 * strings. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel stores no field names.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BodyReport implements Parcelable {
    @Expose
    private Integer score;
    @Expose
    private String scoreDesc;

    /**
     * A boxed Double, so a value missing from the JSON stays null rather than 0.0; writeValue and
     * readValue below keep that null across a Parcel.
     */
    @Expose
    private Double shape;
    @Expose
    private String shapeDesc;
    /**
     * A primitive float: when it is absent from the JSON it stays 0.0f, and it is parcelled with
     * writeFloat, which cannot carry null.
     */
    @Expose
    private float shapeProgress;
    @Expose
    private String shapeStart;
    @Expose
    private String shapeEnd;

    /**
     * Unlike score and bmi, this is a primitive int, so a missing or null JSON value leaves it at
     * 0, indistinguishable from a real zero; it is parcelled with writeInt.
     */
    @Expose
    private int weight;
    @Expose
    private String weightDesc;
    @Expose
    private float weightProgress;
    @Expose
    private String weightStart;
    @Expose
    private String weightEnd;

    @Expose
    private Integer bmi;
    @Expose
    private String bmiDesc;
    @Expose
    private float bmiProgress;
    @Expose
    private String bmiStart;
    @Expose
    private String bmiEnd;

    @Expose
    private String title;
    /**
     * Parcelled with writeTypedList and rebuilt through BodyReportInfo.CREATOR; a null list comes
     * back as null, not as an empty list.
     */
    @Expose
    private List<BodyReportInfo> infos;

    @Expose
    private String exceed;

    @Expose
    private String comment;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public Double getShape() {
        return shape;
    }

    public void setShape(Double shape) {
        this.shape = shape;
    }

    public String getShapeDesc() {
        return shapeDesc;
    }

    public void setShapeDesc(String shapeDesc) {
        this.shapeDesc = shapeDesc;
    }

    public float getShapeProgress() {
        return shapeProgress;
    }

    public void setShapeProgress(float shapeProgress) {
        this.shapeProgress = shapeProgress;
    }

    public String getShapeStart() {
        return shapeStart;
    }

    public void setShapeStart(String shapeStart) {
        this.shapeStart = shapeStart;
    }

    public String getShapeEnd() {
        return shapeEnd;
    }

    public void setShapeEnd(String shapeEnd) {
        this.shapeEnd = shapeEnd;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getWeightDesc() {
        return weightDesc;
    }

    public void setWeightDesc(String weightDesc) {
        this.weightDesc = weightDesc;
    }

    public float getWeightProgress() {
        return weightProgress;
    }

    public void setWeightProgress(float weightProgress) {
        this.weightProgress = weightProgress;
    }

    public String getWeightStart() {
        return weightStart;
    }

    public void setWeightStart(String weightStart) {
        this.weightStart = weightStart;
    }

    public String getWeightEnd() {
        return weightEnd;
    }

    public void setWeightEnd(String weightEnd) {
        this.weightEnd = weightEnd;
    }

    public Integer getBmi() {
        return bmi;
    }

    public void setBmi(Integer bmi) {
        this.bmi = bmi;
    }

    public String getBmiDesc() {
        return bmiDesc;
    }

    public void setBmiDesc(String bmiDesc) {
        this.bmiDesc = bmiDesc;
    }

    public float getBmiProgress() {
        return bmiProgress;
    }

    public void setBmiProgress(float bmiProgress) {
        this.bmiProgress = bmiProgress;
    }

    public String getBmiStart() {
        return bmiStart;
    }

    public void setBmiStart(String bmiStart) {
        this.bmiStart = bmiStart;
    }

    public String getBmiEnd() {
        return bmiEnd;
    }

    public void setBmiEnd(String bmiEnd) {
        this.bmiEnd = bmiEnd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BodyReportInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<BodyReportInfo> infos) {
        this.infos = infos;
    }

    public String getExceed() {
        return exceed;
    }

    public void setExceed(String exceed) {
        this.exceed = exceed;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which writes a type tag before the value so that
        // null survives; the read side casts readValue back to the same box type.
        dest.writeValue(this.score);
        dest.writeString(this.scoreDesc);
        dest.writeValue(this.shape);
        dest.writeString(this.shapeDesc);
        dest.writeFloat(this.shapeProgress);
        dest.writeString(this.shapeStart);
        dest.writeString(this.shapeEnd);
        dest.writeInt(this.weight);
        dest.writeString(this.weightDesc);
        dest.writeFloat(this.weightProgress);
        dest.writeString(this.weightStart);
        dest.writeString(this.weightEnd);
        dest.writeValue(this.bmi);
        dest.writeString(this.bmiDesc);
        dest.writeFloat(this.bmiProgress);
        dest.writeString(this.bmiStart);
        dest.writeString(this.bmiEnd);
        dest.writeString(this.title);
        // Position in this sequence matters: the constructor reads infos as the 19th item, after
        // the 18 scalar fields written before it.
        dest.writeTypedList(this.infos);
        dest.writeString(this.exceed);
        dest.writeString(this.comment);
    }

    /**
     * A no-argument constructor that Gson can use to create the instance before it fills the
     * fields.
     */
    public BodyReport() {
    }

    /**
     * Reads items in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side only would shift every later read onto the wrong bytes.
     */
    protected BodyReport(Parcel in) {
        // The Integer class loader lets readValue resolve the tagged value; a null written by
        // writeValue comes back as null, so the cast also works when the score was null.
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scoreDesc = in.readString();
        this.shape = (Double) in.readValue(Double.class.getClassLoader());
        this.shapeDesc = in.readString();
        this.shapeProgress = in.readFloat();
        this.shapeStart = in.readString();
        this.shapeEnd = in.readString();
        this.weight = in.readInt();
        this.weightDesc = in.readString();
        this.weightProgress = in.readFloat();
        this.weightStart = in.readString();
        this.weightEnd = in.readString();
        this.bmi = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bmiDesc = in.readString();
        this.bmiProgress = in.readFloat();
        this.bmiStart = in.readString();
        this.bmiEnd = in.readString();
        this.title = in.readString();
        this.infos = in.createTypedArrayList(BodyReportInfo.CREATOR);
        this.exceed = in.readString();
        this.comment = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild BodyReport objects from a Parcel, and
     * newArray serves arrays of them.
     */
    public static final Creator<BodyReport> CREATOR = new Creator<BodyReport>() {
        @Override
        public BodyReport createFromParcel(Parcel source) {
            return new BodyReport(source);
        }

        @Override
        public BodyReport[] newArray(int size) {
            return new BodyReport[size];
        }
    };
}
