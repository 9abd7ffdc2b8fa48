/*
 * Pairs a position with a request string and a request boolean, plus a response string filled in
 * later, and can be passed through a Parcel between Android components. It carries no Gson
 * annotations, so its values come from the constructors and setters.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonResponse implements Parcelable {
    private int position;
    private String requestStringValue;
    private boolean requestBooleanValue;
    private String responseStringValue;

    public CommonResponse(int position, String requestStringValue, boolean requestBooleanValue) {
        this.position = position;
        this.requestStringValue = requestStringValue;
        this.requestBooleanValue = requestBooleanValue;
    }

    /**
     * Leaves requestBooleanValue false and responseStringValue null; only the setters can fill
     * them afterwards.
     */
    public CommonResponse(int position, String requestStringValue) {
        this.position = position;
        this.requestStringValue = requestStringValue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRequestStringValue() {
        return requestStringValue;
    }

    public void setRequestStringValue(String requestStringValue) {
        this.requestStringValue = requestStringValue;
    }

    public String getResponseStringValue() {
        return responseStringValue;
    }

    public void setResponseStringValue(String responseStringValue) {
        this.responseStringValue = responseStringValue;
    }

    public boolean isRequestBooleanValue() {
        return requestBooleanValue;
    }

    public void setRequestBooleanValue(boolean requestBooleanValue) {
        this.requestBooleanValue = requestBooleanValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written last as one byte, 1 or 0. That order differs from the field
        // declarations, and the Parcel constructor follows the write order, not the declaration
        // order.
        dest.writeInt(this.position);
        dest.writeString(this.requestStringValue);
        dest.writeString(this.responseStringValue);
        dest.writeByte(this.requestBooleanValue ? (byte) 1 : (byte) 0);
    }

    public CommonResponse() {
    }

    protected CommonResponse(Parcel in) {
        this.position = in.readInt();
        this.requestStringValue = in.readString();
        this.responseStringValue = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.requestBooleanValue = in.readByte() != 0;
    }

    public static final Creator<CommonResponse> CREATOR = new Creator<CommonResponse>() {
        @Override
        public CommonResponse createFromParcel(Parcel source) {
            return new CommonResponse(source);
        }

        @Override
        public CommonResponse[] newArray(int size) {
            return new CommonResponse[size];
        }
    };
}
