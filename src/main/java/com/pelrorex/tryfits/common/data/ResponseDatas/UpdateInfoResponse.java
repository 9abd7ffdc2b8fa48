/*
 * Carries version details returned by a server (version name, build number, title, text, URL and a
 * force flag) together with two fields kept only on the device. Gson fills the @Expose fields and
 * maps the JSON key build onto versioncode. lastShowTime and isDownLoadFinish have no @Expose, so
 * an expose-only Gson ignores them, but both Parcel methods still carry all eight values in one
 * shared order. getVersioncode turns a missing build number into 0.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateInfoResponse implements Parcelable {

    @Expose
    private String version;
    @Expose
    @SerializedName("build")
    private Integer versioncode;
    @Expose
    private String title;
    @Expose
    private String content;
    @Expose
    private String url;
    /**
     * A primitive, so a response without this key gives false.
     */
    @Expose
    private boolean force; //是强制更新还是推荐更新

    /**
     * Stays 0 until setLastShowTime is called or a Parcel restores it. Neither JSON parsing with
     * an expose-only Gson nor the field constructor sets it.
     */
    private long lastShowTime; //上次推荐更新显示时间

    private boolean isDownLoadFinish; //是否下载完成

    public UpdateInfoResponse() {
    }

    /**
     * Sets every field except lastShowTime, which keeps its default of 0.
     */
    public UpdateInfoResponse(String version, Integer versioncode, String title, String content, String url, boolean force,
            boolean isDownLoadFinish) {
        this.version = version;
        this.versioncode = versioncode;
        this.title = title;
        this.content = content;
        this.url = url;
        this.force = force;
        this.isDownLoadFinish = isDownLoadFinish;
    }

    /**
     * Maps a null build number to 0: a response with no build key gives 0 here instead of null.
     * toString and writeToParcel use the raw field, so a null still round-trips through a Parcel.
     */
    public Integer getVersioncode() {
        return versioncode == null ? 0 : versioncode;
    }

    public boolean isDownLoadFinish() {
        return isDownLoadFinish;
    }

    public void setDownLoadFinish(boolean downLoadFinish) {
        isDownLoadFinish = downLoadFinish;
    }

    public void setVersioncode(Integer versioncode) {
        this.versioncode = versioncode;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    @Override
    public String toString() {
        return "UpdateInfoResponse{" +
                "version='" + version + '\'' +
                ", versioncode=" + versioncode +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", force=" + force +
                ", lastShowTime=" + lastShowTime +
                ", isDownLoadFinish=" + isDownLoadFinish +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        // writeValue tags the value so that a null versioncode reads back as null instead of
        // failing.
        dest.writeValue(this.versioncode);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeByte(this.force ? (byte) 1 : (byte) 0);
        // A raw long, which must be read with readLong at the same position in the Parcel
        // constructor.
        dest.writeLong(this.lastShowTime);
        dest.writeByte(this.isDownLoadFinish ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step. Reordering either method alone would misread every
     * later field.
     */
    protected UpdateInfoResponse(Parcel in) {
        this.version = in.readString();
        this.versioncode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.force = in.readByte() != 0;
        this.lastShowTime = in.readLong();
        this.isDownLoadFinish = in.readByte() != 0;
    }

    public static final Creator<UpdateInfoResponse> CREATOR = new Creator<UpdateInfoResponse>() {
        @Override
        public UpdateInfoResponse createFromParcel(Parcel source) {
            return new UpdateInfoResponse(source);
        }

        @Override
        public UpdateInfoResponse[] newArray(int size) {
            return new UpdateInfoResponse[size];
        }
    };
}
