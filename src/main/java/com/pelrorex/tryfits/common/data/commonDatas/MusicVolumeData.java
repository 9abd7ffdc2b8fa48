/*
 * Holds the playback settings for background music and spoken count prompts: two volume levels, a
 * url, a music id and an on/off flag. It passes them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order: music volume, count volume,
 * url, play flag, bgm id.
 */
package com.pelrorex.tryfits.common.data.commonDatas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音乐音量的封装类
 */
public class MusicVolumeData implements Parcelable {
    /**
     * BGM 音量大小
     */
    private int mMusicVolume;
    /**
     * 人声提示音音量大小
     */
    private int mCountVolume;
    private String url;
    /**
     * 是否播放音乐
     */
    private boolean isMusicPlay;
    /**
     * BGM id
     */
    private String bgmId;

    public MusicVolumeData() {
    }

    /**
     * The arguments take bgmId before isMusicPlay, which is the reverse of their Parcel order, so
     * callers must follow this signature rather than the field layout.
     */
    public MusicVolumeData(int mMusicVolume, int mCountVolume, String url, String bgmId, boolean isMusicPlay) {
        this.mMusicVolume = mMusicVolume;
        this.mCountVolume = mCountVolume;
        this.url = url;
        this.isMusicPlay = isMusicPlay;
        this.bgmId = bgmId;
    }

    public int getmMusicVolume() {
        return mMusicVolume;
    }

    public void setmMusicVolume(int mMusicVolume) {
        this.mMusicVolume = mMusicVolume;
    }

    public int getmCountVolume() {
        return mCountVolume;
    }

    public void setmCountVolume(int mCountVolume) {
        this.mCountVolume = mCountVolume;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isMusicPlay() {
        return isMusicPlay;
    }

    public void setMusicPlay(boolean musicPlay) {
        isMusicPlay = musicPlay;
    }

    public String getBgmId() {
        return bgmId;
    }

    public void setBgmId(String bgmId) {
        this.bgmId = bgmId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two volumes are primitive ints, so writeInt is enough and they can never be null,
        // unlike the String fields.
        dest.writeInt(this.mMusicVolume);
        dest.writeInt(this.mCountVolume);
        dest.writeString(this.url);
        // The flag is stored as a single byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isMusicPlay ? (byte) 1 : (byte) 0);
        dest.writeString(this.bgmId);
    }

    protected MusicVolumeData(Parcel in) {
        // Mirrors writeToParcel step by step; adding or moving a field on one side without the
        // other corrupts every value read after it.
        this.mMusicVolume = in.readInt();
        this.mCountVolume = in.readInt();
        this.url = in.readString();
        this.isMusicPlay = in.readByte() != 0;
        this.bgmId = in.readString();
    }

    public static final Creator<MusicVolumeData> CREATOR = new Creator<MusicVolumeData>() {
        @Override
        public MusicVolumeData createFromParcel(Parcel source) {
            return new MusicVolumeData(source);
        }

        @Override
        public MusicVolumeData[] newArray(int size) {
            return new MusicVolumeData[size];
        }
    };

    @Override
    public String toString() {
        return "MusicVolumeData{" +
                "mMusicVolume=" + mMusicVolume +
                ", mCountVolume=" + mCountVolume +
                ", url='" + url + '\'' +
                ", isMusicPlay=" + isMusicPlay +
                ", bgmId='" + bgmId + '\'' +
                '}';
    }
}
