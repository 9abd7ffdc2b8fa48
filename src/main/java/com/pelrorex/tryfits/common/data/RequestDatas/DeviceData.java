/*
 * Holds the identity of the device a login comes from, in two forms. Gson writes the exposed
 * fields into a JSON body, and Parcelable lets the object pass between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The device a login is made from. DeviceInfoUtils fills os, series, name and UDID; platform is
 * never set, so it stays null and Gson leaves it out of a body.
 */
public class DeviceData implements Parcelable {
    @Expose
    private String os;
    @Expose
    private String platform;
    @Expose
    private String name;
    @Expose
    private String series;
    @Expose
    private String UDID;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * Has no setter, so it returns only what Gson or a parcel put there.
     */
    public String getPlatform() {
        return platform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five strings in a fixed order that the Parcel constructor reads back. A new
        // field must go at the same place in both methods.
        dest.writeString(this.os);
        dest.writeString(this.platform);
        dest.writeString(this.name);
        dest.writeString(this.series);
        dest.writeString(this.UDID);
    }

    /**
     * Callers use this constructor and then fill the fields through the setters.
     */
    public DeviceData() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A mismatch would shift every later value
     * into the wrong field.
     */
    protected DeviceData(Parcel in) {
        this.os = in.readString();
        this.platform = in.readString();
        this.name = in.readString();
        this.series = in.readString();
        this.UDID = in.readString();
    }

    /**
     * Android calls this to rebuild a DeviceData from a parcel or to make a typed array of them.
     */
    public static final Creator<DeviceData> CREATOR = new Creator<DeviceData>() {
        @Override
        public DeviceData createFromParcel(Parcel source) {
            return new DeviceData(source);
        }

        @Override
        public DeviceData[] newArray(int size) {
            return new DeviceData[size];
        }
    };
}
