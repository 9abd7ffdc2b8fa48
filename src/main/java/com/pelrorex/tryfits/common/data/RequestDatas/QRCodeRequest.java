/*
 * Posts a scanned code string and reads back a single QRCodeResponse. The code is the only field;
 * it is marked @Expose for the body and is the only value carried through a Parcel. A request can
 * therefore cross Android components and be rebuilt with the same code.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.QRCodeResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class QRCodeRequest extends JsonRequest<QRCodeResponse> implements Parcelable {

    @Expose
    private String code;

    public QRCodeRequest(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    protected Class<QRCodeResponse> getResultClass() {
        return QRCodeResponse.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/qrcode";
    }

    @Override
    public String toString() {
        return "QRCodeRequest{" +
                "code='" + code + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString stores null as null, so an unset code survives the round trip.
        dest.writeString(this.code);
    }

    /**
     * Leaves code null until setCode is called.
     */
    public QRCodeRequest() {
    }

    protected QRCodeRequest(Parcel in) {
        // Must mirror the single write in writeToParcel.
        this.code = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the request from a Parcel.
     */
    public static final Creator<QRCodeRequest> CREATOR = new Creator<QRCodeRequest>() {
        @Override
        public QRCodeRequest createFromParcel(Parcel source) {
            return new QRCodeRequest(source);
        }

        @Override
        public QRCodeRequest[] newArray(int size) {
            return new QRCodeRequest[size];
        }
    };
}
