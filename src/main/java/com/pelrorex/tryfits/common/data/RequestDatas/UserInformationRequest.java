/*
 * Carries the answers of a body-profile form as a POST to /profiles, and the reply is parsed as a
 * BodyReport. Callers create it with the no-argument constructor and fill it through the setters.
 * The JsonRequest base class reads the method, path and result class from the three overrides. The
 * same sixteen fields can also travel through a Parcel, and writeToParcel and the Parcel
 * constructor must list them in one identical order.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.BodyReport;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class UserInformationRequest extends JsonRequest<BodyReport> implements Parcelable {

    public static final String Tag = "UserInformationRequest.Tag";

    /**
     * 性别
     */
    @Expose
    private Integer gender;

    /**
     * 出生年份
     */
    @Expose
    private Integer birthYear;
    /**
     * 身高
     */
    @Expose
    private Double height;
    /**
     * 体重
     */
    @Expose
    private Double weight;
    /**
     * 体态
     */
    @Expose
    private Double shape;
    /**
     * 工作状态
     */
    @Expose
    private Integer work;
    /**
     * 历史运动频率
     */
    @Expose
    private Integer history;
    /**
     * 休息日 数字数组
     */
    @Expose
    private List<Integer> rest;
    /**
     * 训练目标
     */
    @Expose
    private Integer target;
    /**
     * 训练强度
     */
    @Expose
    private Integer intensity;
    /**
     * 胸部
     */
    @Expose
    private Position chest;
    /**
     * 腹部
     */
    @Expose
    private Position abs;
    /**
     * 腿部
     */
    @Expose
    private Position leg;
    /**
     * 手臂
     */
    @Expose
    private Position arm;
    /**
     * 不良习惯
     */
    @Expose
    private List<Integer> badHabit;
    /**
     * 既往伤病
     */
    @Expose
    private List<Integer> injury;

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

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes what
     * this request holds.
     */
    public List<Integer> getRest() {
        return rest;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setRest(List<Integer> rest) {
        this.rest = rest;
    }

    public Integer getTarget() {
        return target;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public Integer getIntensity() {
        return intensity;
    }

    public void setIntensity(Integer intensity) {
        this.intensity = intensity;
    }

    public Position getChest() {
        return chest;
    }

    public void setChest(Position chest) {
        this.chest = chest;
    }

    public Position getAbs() {
        return abs;
    }

    public void setAbs(Position abs) {
        this.abs = abs;
    }

    public Position getLeg() {
        return leg;
    }

    public void setLeg(Position leg) {
        this.leg = leg;
    }

    public Position getArm() {
        return arm;
    }

    public void setArm(Position arm) {
        this.arm = arm;
    }

    public List<Integer> getBadHabit() {
        return badHabit;
    }

    public void setBadHabit(List<Integer> badHabit) {
        this.badHabit = badHabit;
    }

    public List<Integer> getInjury() {
        return injury;
    }

    public void setInjury(List<Integer> injury) {
        this.injury = injury;
    }

    /**
     * Names BodyReport as the class the base request parses the reply into.
     */
    @Override
    protected Class<BodyReport> getResultClass() {
        return BodyReport.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    /**
     * The path starts with a slash and holds no host, so it is relative.
     */
    @Override
    public String getUrl() {
        return "/profiles";
    }

    @Override
    public String toString() {
        // Every field is printed; a null field prints as null, and the lists and Position values
        // use their own toString.
        return "UserInformationRequest{" +
                "gender=" + gender +
                ", birthYear=" + birthYear +
                ", height=" + height +
                ", weight=" + weight +
                ", shape=" + shape +
                ", work=" + work +
                ", history=" + history +
                ", rest=" + rest +
                ", target=" + target +
                ", intensity=" + intensity +
                ", chest=" + chest +
                ", abs=" + abs +
                ", leg=" + leg +
                ", arm=" + arm +
                ", badHabit=" + badHabit +
                ", injury=" + injury +
                '}';
    }

    //--------Parcelable---Start

    @Override
    public int describeContents() {
        // Zero means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each boxed number, so a null field reads back as
        // null. The order of these lines is the wire order. For example, swapping height and
        // weight here but not in the Parcel constructor would put the weight into height on the
        // other side.
        dest.writeValue(this.gender);
        dest.writeValue(this.birthYear);
        dest.writeValue(this.height);
        dest.writeValue(this.weight);
        dest.writeValue(this.shape);
        dest.writeValue(this.work);
        dest.writeValue(this.history);
        // writeList writes a count, which is -1 for null, and then each element through
        // writeValue.
        dest.writeList(this.rest);
        dest.writeValue(this.target);
        dest.writeValue(this.intensity);
        // writeParcelable stores the Position's class name ahead of its data so that
        // readParcelable can find the class again; a null Position reads back as null.
        dest.writeParcelable(this.chest, flags);
        dest.writeParcelable(this.abs, flags);
        dest.writeParcelable(this.leg, flags);
        dest.writeParcelable(this.arm, flags);
        dest.writeList(this.badHabit);
        dest.writeList(this.injury);
    }

    public UserInformationRequest() {
    }

    /**
     * Rebuilds the request from a Parcel in exactly the order writeToParcel wrote it. Each cast
     * must match the boxed type written at that position, or the read throws ClassCastException.
     */
    protected UserInformationRequest(Parcel in) {
        this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birthYear = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.shape = (Double) in.readValue(Double.class.getClassLoader());
        this.work = (Integer) in.readValue(Integer.class.getClassLoader());
        this.history = (Integer) in.readValue(Integer.class.getClassLoader());
        // A new list is created first because readList appends into the list it is given. After a
        // null list was written, the list stays empty, so a null rest comes back as an empty list.
        this.rest = new ArrayList<Integer>();
        in.readList(this.rest, Integer.class.getClassLoader());
        this.target = (Integer) in.readValue(Integer.class.getClassLoader());
        this.intensity = (Integer) in.readValue(Integer.class.getClassLoader());
        // Position's class loader resolves the class name that writeParcelable stored.
        this.chest = in.readParcelable(Position.class.getClassLoader());
        this.abs = in.readParcelable(Position.class.getClassLoader());
        this.leg = in.readParcelable(Position.class.getClassLoader());
        this.arm = in.readParcelable(Position.class.getClassLoader());
        this.badHabit = new ArrayList<Integer>();
        in.readList(this.badHabit, Integer.class.getClassLoader());
        this.injury = new ArrayList<Integer>();
        in.readList(this.injury, Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field when it unparcels the class.
     * createFromParcel hands off to the Parcel constructor, and newArray builds typed arrays of
     * the requested size.
     */
    public static final Creator<UserInformationRequest> CREATOR = new Creator<UserInformationRequest>() {
        @Override
        public UserInformationRequest createFromParcel(Parcel source) {
            return new UserInformationRequest(source);
        }

        @Override
        public UserInformationRequest[] newArray(int size) {
            return new UserInformationRequest[size];
        }
    };

    //--------Parcelable---End
}
