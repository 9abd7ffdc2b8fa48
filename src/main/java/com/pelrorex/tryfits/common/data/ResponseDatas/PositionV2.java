/*
 * Pairs a current position value with a list of standard positions. Both are filled by Gson and
 * can be passed between Android components as a parcel.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PositionV2 implements Parcelable {

    @Expose
    private Integer value;//当前位置
    @Expose
    private List<Integer> details;//表示标准位置

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public List<Integer> getDetails() {
        return details;
    }

    public void setDetails(List<Integer> details) {
        this.details = details;
    }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.value);
    // writeList stores the list length first, then each Integer with its type tag.
    dest.writeList(this.details);
  }

  public PositionV2() {
  }

  protected PositionV2(Parcel in) {
    this.value = (Integer) in.readValue(Integer.class.getClassLoader());
    // A new list is created before readList fills it, so a details list that was null when written
    // comes back as an empty list, not null.
    this.details = new ArrayList<Integer>();
    in.readList(this.details, Integer.class.getClassLoader());
  }

  public static final Parcelable.Creator<PositionV2> CREATOR = new Parcelable.Creator<PositionV2>() {
    @Override
    public PositionV2 createFromParcel(Parcel source) {
      return new PositionV2(source);
    }

    @Override
    public PositionV2[] newArray(int size) {
      return new PositionV2[size];
    }
  };

  @Override
  public String toString() {
    return "PositionV2{" +
        "value=" + value +
        ", details=" + details +
        '}';
  }
}
