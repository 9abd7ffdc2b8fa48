/*
 * Holds a user's body profile answers, posts them to the v2 profiles endpoint and reads back a
 * body report. Every profile field is marked @Expose and has a boxed or list type, so any of them
 * can stay null until its setter is called. The class is Parcelable. writeToParcel and the Parcel
 * constructor move all thirteen fields in one fixed order, and that order is the contract between
 * them, so adding or moving a field means changing both places together.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.BodyReport;
import com.pelrorex.tryfits.common.data.ResponseDatas.PositionV2;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.util.ArrayList;
import java.util.List;

public class ProfileV2Request extends JsonRequest<BodyReport> implements Parcelable {
    public static final String Tag = "ProfileV2Request.Tag";

    /**
     * Boxed types let an unanswered item stay null, and the writeValue and readValue calls below
     * keep that null through a Parcel.
     */
    @Expose
    private Integer gender;
    @Expose
    private Integer birthYear;
    @Expose
    private Double height;
    @Expose
    private Double weight;
    @Expose
    private Double shape;
    @Expose
    private Integer work;
    @Expose
    private Integer history;
    @Expose
    private Integer intensity;
    /**
     * equipments, injury and badHabit are plain Integer lists that go through writeList, while
     * positions holds PositionV2 Parcelables and uses the typed-list calls.
     */
    @Expose
    private List<Integer> equipments;
    @Expose
    private String templateId;
    @Expose
    private List<PositionV2> positions;
    @Expose
    private List<Integer> injury;
    @Expose
    private List<Integer> badHabit;

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getShape() {
        return shape;
    }

    public void setShape(Double shape) {
        this.shape = shape;
    }

    public Integer getWork() {
        return work;
    }

    public void setWork(Integer work) {
        this.work = work;
    }

    public Integer getHistory() {
        return history;
    }

    public void setHistory(Integer history) {
        this.history = history;
    }

    public Integer getIntensity() {
        return intensity;
    }

    public void setIntensity(Integer intensity) {
        this.intensity = intensity;
    }

    public List<Integer> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<Integer> equipments) {
        this.equipments = equipments;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public List<PositionV2> getPositions() {
        return positions;
    }

    public void setPositions(List<PositionV2> positions) {
        this.positions = positions;
    }

    public List<Integer> getInjury() {
        return injury;
    }

    public void setInjury(List<Integer> injury) {
        this.injury = injury;
    }

    public List<Integer> getBadHabit() {
        return badHabit;
    }

    public void setBadHabit(List<Integer> badHabit) {
        this.badHabit = badHabit;
    }

    @Override
    public String toString() {
        return "ProfileV2Request{" +
                "gender=" + gender +
                ", birthYear=" + birthYear +
                ", height=" + height +
                ", weight=" + weight +
                ", shape=" + shape +
                ", work=" + work +
                ", history=" + history +
                ", intensity=" + intensity +
                ", equipments=" + equipments +
                ", templateId='" + templateId + '\'' +
                ", positions=" + positions +
                ", injury=" + injury +
                ", badHabit=" + badHabit +
                '}';
    }

    @Override
    protected Class<BodyReport> getResultClass() {
        // A single BodyReport result can be named by a plain Class, so no generic Type override is
        // needed here.
        return BodyReport.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/v2/profiles";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value. This lets a null Integer or Double be
        // written and later read back as null.
        dest.writeValue(this.gender);
        dest.writeValue(this.birthYear);
        dest.writeValue(this.height);
        dest.writeValue(this.weight);
        dest.writeValue(this.shape);
        dest.writeValue(this.work);
        dest.writeValue(this.history);
        dest.writeValue(this.intensity);
        // writeList writes -1 for a null list and otherwise writes each element with writeValue.
        dest.writeList(this.equipments);
        // writeString accepts null and readString returns it as null.
        dest.writeString(this.templateId);
        // writeTypedList needs PositionV2 to be Parcelable and writes -1 for a null list.
        dest.writeTypedList(this.positions);
        dest.writeList(this.injury);
        dest.writeList(this.badHabit);
    }

    /**
     * The empty constructor is for building the request field by field through the setters.
     */
    public ProfileV2Request() {
    }

    protected ProfileV2Request(Parcel in) {
        // Reads must follow the write order in writeToParcel exactly. A single mismatch shifts
        // every later field onto the wrong data.
        this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birthYear = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.shape = (Double) in.readValue(Double.class.getClassLoader());
        this.work = (Integer) in.readValue(Integer.class.getClassLoader());
        this.history = (Integer) in.readValue(Integer.class.getClassLoader());
        this.intensity = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills a fresh list and adds nothing when -1 was written. So a null equipments
        // list comes back as an empty list, and the same holds for injury and badHabit.
        this.equipments = new ArrayList<Integer>();
        in.readList(this.equipments, Integer.class.getClassLoader());
        this.templateId = in.readString();
        // createTypedArrayList returns null when -1 was written, so positions, unlike the three
        // Integer lists, stays null after the round trip.
        this.positions = in.createTypedArrayList(PositionV2.CREATOR);
        this.injury = new ArrayList<Integer>();
        in.readList(this.injury, Integer.class.getClassLoader());
        this.badHabit = new ArrayList<Integer>();
        in.readList(this.badHabit, Integer.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild the request from a Parcel.
     */
    public static final Creator<ProfileV2Request> CREATOR = new Creator<ProfileV2Request>() {
        @Override
        public ProfileV2Request createFromParcel(Parcel source) {
            return new ProfileV2Request(source);
        }

        @Override
        public ProfileV2Request[] newArray(int size) {
            return new ProfileV2Request[size];
        }
    };
}
