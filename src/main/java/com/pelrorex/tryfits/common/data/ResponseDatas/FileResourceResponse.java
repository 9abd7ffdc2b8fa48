/*
 * One downloadable file, filled by Gson from JSON and copyable through a Parcel. The setters also
 * let code build one by hand. writeToParcel and the Parcel constructor share the order url, size,
 * md5, and size is a boxed Integer so it can be null when the JSON omits it.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One downloadable file of a lesson or plan: its URL, its size in bytes and its MD5.
 */
public class FileResourceResponse implements Parcelable {
    @Expose
    private String url;
    @Expose
    private Integer size;
    @Expose
    private String md5;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null when the JSON had no size. Unboxing that into an int would throw
     * NullPointerException, so check before comparing with a downloaded length.
     */
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // size is boxed; writeValue carries a null through.
        dest.writeValue(this.size);
        dest.writeString(this.md5);
    }

    public FileResourceResponse() {
    }

    protected FileResourceResponse(Parcel in) {
        this.url = in.readString();
        // readValue returns an Object, so the result is cast back to Integer. A null written by
        // writeValue reads back as null.
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.md5 = in.readString();
    }

    /**
     * Android uses this to rebuild file descriptions from a parcel.
     */
    public static final Creator<FileResourceResponse> CREATOR = new Creator<FileResourceResponse>() {
        @Override
        public FileResourceResponse createFromParcel(Parcel source) {
            return new FileResourceResponse(source);
        }

        @Override
        public FileResourceResponse[] newArray(int size) {
            return new FileResourceResponse[size];
        }
    };
}
