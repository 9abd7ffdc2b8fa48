/*
 * Carries a short summary of one plan day. Gson fills day from the JSON key "date", along with
 * isRest, name and duration. dayDesc is a local text field set through its setter; it is not
 * @Expose, not parceled and not printed by toString.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * moduleName: 客户端向服务器请求 plan 信息
 */
public class PlanInfoBean implements Parcelable {
    @Expose
    @SerializedName("date")
    private Integer day;
    /**
     * isRest is a boxed Boolean, so getRest returns null when the JSON omits the key, and unboxing
     * that null into a boolean throws NullPointerException.
     */
    @Expose
    private Boolean isRest;
    @Expose
    private String name;
    @Expose
    private Integer duration;
    private String dayDesc;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Boolean getRest() {
        return isRest;
    }

    public void setRest(Boolean rest) {
        isRest = rest;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getDayDesc() {
        return dayDesc;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

  @Override
  public String toString() {
    return "PlanInfoBean{" +
        "day=" + day +
        ", isRest=" + isRest +
        ", name='" + name + '\'' +
        ", duration=" + duration +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes day, isRest, name and duration in that order, with the boxed values going through
   * writeValue so nulls survive. The Parcel constructor reads in the same order, and an unparceled
   * copy has dayDesc set to null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.day);
    dest.writeValue(this.isRest);
    dest.writeString(this.name);
    dest.writeValue(this.duration);
  }

  public PlanInfoBean() {
  }

  protected PlanInfoBean(Parcel in) {
    this.day = (Integer) in.readValue(Integer.class.getClassLoader());
    this.isRest = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.name = in.readString();
    this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
  }

  public static final Creator<PlanInfoBean> CREATOR = new Creator<PlanInfoBean>() {
    @Override
    public PlanInfoBean createFromParcel(Parcel source) {
      return new PlanInfoBean(source);
    }

    @Override
    public PlanInfoBean[] newArray(int size) {
      return new PlanInfoBean[size];
    }
  };
}
