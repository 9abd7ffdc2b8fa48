/*
 * Registers a device by POST to /tv, sending os, platform, name, series and UDID as Gson-exposed
 * fields and getting a DeviceBody back. The fields are filled through the setters after the
 * no-argument constructor, and the object is Parcelable so it can be passed between Android
 * components.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.DeviceBody;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class DeviceRabbitMQRequest extends JsonRequest<DeviceBody> implements Parcelable {
    /**
     * All five fields start null and stay null unless a setter or the Parcel constructor sets
     * them.
     */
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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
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
    protected Class<DeviceBody> getResultClass() {
        return DeviceBody.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // The path is fixed; all device details travel in the exposed fields rather than in the
        // URL.
        return "/tv";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five strings in the order os, platform, name, series, UDID, which the Parcel
        // constructor reads back one for one; adding or reordering a field means changing both.
        dest.writeString(this.os);
        dest.writeString(this.platform);
        dest.writeString(this.name);
        dest.writeString(this.series);
        dest.writeString(this.UDID);
    }

    public DeviceRabbitMQRequest() {
    }

    protected DeviceRabbitMQRequest(Parcel in) {
        this.os = in.readString();
        this.platform = in.readString();
        this.name = in.readString();
        this.series = in.readString();
        this.UDID = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; the Parcelable contract requires the
     * field to be named CREATOR.
     */
    public static final Parcelable.Creator<DeviceRabbitMQRequest> CREATOR = new Parcelable.Creator<DeviceRabbitMQRequest>() {
        @Override
        public DeviceRabbitMQRequest createFromParcel(Parcel source) {
            return new DeviceRabbitMQRequest(source);
        }

        @Override
        public DeviceRabbitMQRequest[] newArray(int size) {
            return new DeviceRabbitMQRequest[size];
        }
    };

    @Override
    public String toString() {
        return "DeviceRabbitMQRequest{" +
                "os='" + os + '\'' +
                ", platform='" + platform + '\'' +
                ", name='" + name + '\'' +
                ", series='" + series + '\'' +
                ", UDID='" + UDID + '\'' +
                '}';
    }
}
