/*
 * Logs a user in by sending phone, password and a DeviceData in a POST to /tokens, and parses the
 * reply as an AccessTokenResponse. The three fields are public, so callers can assign them
 * directly or use the setters, which only assign. The class also travels as a Parcelable, and
 * writeToParcel and the Parcel constructor keep the same phone, pwd, device order.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.HttpRequest;

/**
 * 登陆请求
 */
public class UserLoginRequest extends JsonRequest<AccessTokenResponse> implements Parcelable {

    @Expose
    public String phone;
    @Expose
    public String pwd;
    @Expose
    public DeviceData device;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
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
        return "/tokens";
    }

    //--------Parcelable---Start

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null apart from an empty string. device goes through writeParcelable,
        // so its class name comes before its data.
        dest.writeString(this.phone);
        dest.writeString(this.pwd);
        dest.writeParcelable(this.device, flags);
    }

    public UserLoginRequest() {
    }

    protected UserLoginRequest(Parcel in) {
        this.phone = in.readString();
        this.pwd = in.readString();
        // DeviceData's class loader resolves the class name stored by writeParcelable; a device
        // written as null reads back as null.
        this.device = in.readParcelable(DeviceData.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field when it unparcels the class; createFromParcel
     * hands off to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserLoginRequest> CREATOR = new Parcelable.Creator<UserLoginRequest>() {
        @Override
        public UserLoginRequest createFromParcel(Parcel source) {
            return new UserLoginRequest(source);
        }

        @Override
        public UserLoginRequest[] newArray(int size) {
            return new UserLoginRequest[size];
        }
    };

    //--------Parcelable---End

    @Override
    public String toString() {
        return "UserLoginRequest{" + "phone='" + phone + '\'' + ", pwd='" + pwd + '\'' + ", device=" + device + '}';
    }
}
