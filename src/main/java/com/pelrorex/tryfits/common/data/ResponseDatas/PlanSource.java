/*
 * Holds the download details for one plan's resource: its plan ID, URL, MD5 and size, read by
 * Gson. The Parcelable support writes the four fields, and the Parcel constructor reads them back
 * in the same order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * moduleName: 计划下载资源数据
 */
public class PlanSource implements Parcelable {
    @Expose
    private String planId;
    @Expose
    private String sourceUrl;
    @Expose
    private String sourceMd5;
    @Expose
    private Integer sourceSize;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceMd5() {
        return sourceMd5;
    }

    public void setSourceMd5(String sourceMd5) {
        this.sourceMd5 = sourceMd5;
    }

    public Integer getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(Integer sourceSize) {
        this.sourceSize = sourceSize;
    }

  @Override
  public String toString() {
    return "PlanSource{" +
        "planId='" + planId + '\'' +
        ", sourceUrl='" + sourceUrl + '\'' +
        ", sourceMd5='" + sourceMd5 + '\'' +
        ", sourceSize=" + sourceSize +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order planId, sourceUrl, sourceMd5, sourceSize is the wire format, and the Parcel
   * constructor must read in the same sequence.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.planId);
    dest.writeString(this.sourceUrl);
    dest.writeString(this.sourceMd5);
    // sourceSize is a nullable Integer, so writeValue tags it and readValue can return null for a
    // missing size.
    dest.writeValue(this.sourceSize);
  }

  public PlanSource() {
  }

  protected PlanSource(Parcel in) {
    this.planId = in.readString();
    this.sourceUrl = in.readString();
    this.sourceMd5 = in.readString();
    this.sourceSize = (Integer) in.readValue(Integer.class.getClassLoader());
  }

  public static final Creator<PlanSource> CREATOR = new Creator<PlanSource>() {
    @Override
    public PlanSource createFromParcel(Parcel source) {
      return new PlanSource(source);
    }

    @Override
    public PlanSource[] newArray(int size) {
      return new PlanSource[size];
    }
  };
}
