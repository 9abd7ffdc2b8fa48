/*
 * Carries the fields of a POST to /sns, typed to return an AccessTokenResponse, and can also be
 * written to and read from an Android Parcel. Callers build it with the no-argument constructor
 * and setters. The @Expose-marked fields are the ones Gson includes when its expose filter is on.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class SNSRegisterRequest extends JsonRequest<AccessTokenResponse> implements Parcelable {

    /**
     * Integer codes for the channel field; the value passed to setChannel is stored and parcelled
     * as-is.
     */
    public static final int Channel_wechat = 0;
    public static final int Channel_wechatTimeLine = 1;
    public static final int Channel_weibo = 2;
    public static final int Channel_qq = 3;
    public static final int Channel_app = 4;
    public static final int Channel_guest = 5;
    public static final int Channel_td_wechat = 7;

    @Expose
    private String openId;
    @Expose
    private String accessToken;
    @Expose
    private int channel;
    @Expose
    private String name;
    @Expose
    private String avatar;
    @Expose
    private String expireTime;

    /**
     * Package-private but still exposed; it is written as a nested Parcelable, so DeviceData must
     * implement Parcelable.
     */
    @Expose
    DeviceData device;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public DeviceData getDevice() {
        return device;
    }

    public void setDevice(DeviceData device) {
        this.device = device;
    }

    @Override
    protected Class<AccessTokenResponse> getResultClass() {
        return AccessTokenResponse.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/sns";
    }


    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; adding or moving a
        // field means changing both, or every later field reads the wrong value.
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeInt(this.channel);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.expireTime);
        // A null device is allowed: writeParcelable writes a null marker and readParcelable then
        // returns null.
        dest.writeParcelable(this.device, flags);
    }

    /**
     * Needed by callers that build the request with setters, since declaring the Parcel
     * constructor removes the implicit default one.
     */
    public SNSRegisterRequest() {
    }

    protected SNSRegisterRequest(Parcel in) {
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.channel = in.readInt();
        this.name = in.readString();
        this.avatar = in.readString();
        this.expireTime = in.readString();
        // DeviceData's class loader is passed so the nested Parcelable class can be found when
        // unparcelling.
        this.device = in.readParcelable(DeviceData.class.getClassLoader());
    }

    public static final Parcelable.Creator<SNSRegisterRequest> CREATOR = new Parcelable.Creator<SNSRegisterRequest>() {
        @Override
        public SNSRegisterRequest createFromParcel(Parcel source) {
            return new SNSRegisterRequest(source);
        }

        @Override
        public SNSRegisterRequest[] newArray(int size) {
            return new SNSRegisterRequest[size];
        }
    };

    @Override
    public String toString() {
        return "SNSRegisterRequest{" +
                "openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", channel=" + channel +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", device=" + device +
                '}';
    }
}
