/*
 * Holds one training music track: Gson annotations mark the fields read from JSON, with id taken
 * from the key "_id", while stateType, selectType and progress hold local display and download
 * state. The Parcelable support writes and reads all ten fields in one fixed order. compareTo
 * sorts tracks by stateType from highest to lowest, then by name.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrorex.tryfits.common.utils.Logger;

import java.text.Collator;
import java.util.Locale;

/**
 * moduleName:训练音乐资源
 */
public class Music implements Parcelable,Comparable {


  @Expose
  private String name;
  @Expose
  @SerializedName("_id")
  private String id;
  @Expose
  private String url;
  @Expose
  private Integer size;
  @Expose
  private String md5;
  @Expose
  private String subtitle;
  /**
   * Gson uses the field name "isCurrent" as the JSON key, while the accessors are isCurrent and
   * setCurrent.
   */
  @Expose
  private boolean isCurrent;
  private int stateType=0;//0:正常的music资源 1:表示全部播放音乐的静音模式 2:表示不播放音乐
  private boolean selectType;//true:表示选中状态 ，false:表示默认没选中
  private int progress;//下载进度


  public Music() {

  }

  /**
   * Sets every field, including the local stateType, selectType and progress, so a fully specified
   * track can be built without Gson.
   */
  public Music(String name, String id, String url, Integer size, String md5, String subtitle,
      boolean isCurrent, int stateType, boolean selectType, int progress) {
    this.name = name;
    this.id = id;
    this.url = url;
    this.size = size;
    this.md5 = md5;
    this.subtitle = subtitle;
    this.isCurrent = isCurrent;
    this.stateType = stateType;
    this.selectType = selectType;
    this.progress = progress;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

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

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

public int getStateType() {
	return stateType;
}

public void setStateType(int stateType) {
	this.stateType = stateType;
}

public boolean isCurrent() {
	return isCurrent;
}

public void setCurrent(boolean isCurrent) {
	this.isCurrent = isCurrent;
}

public int getProgress() {
	return progress;
}

public void setProgress(int progress) {
	this.progress = progress;
}

public boolean isSelectType() {
	return selectType;
}

public void setSelectType(boolean selectType) {
	this.selectType = selectType;
}

@Override
public String toString() {
	return "Music{" + "name='" + name + '\'' + ", id='" + id + '\'' + ", url='" + url + '\'' +
			", size=" + size + ", md5='" + md5 + '\'' + ", subtitle='" + subtitle + '\'' +
			", isCurrent=" + isCurrent + ", stateType=" + stateType + ", selectType=" +
			selectType + ", progress=" + progress + '}';
}

/**
 * Reads the fields in exactly the order writeToParcel writes them. Moving, adding or removing a
 * field on either side shifts every read that follows it.
 */
protected Music(Parcel in) {
  name = in.readString();
  id = in.readString();
  url = in.readString();
  // size is a nullable Integer and goes through readValue. writeValue tags the value, so a null
  // size reads back as null.
  size = (Integer)in.readValue(Integer.class.getClassLoader());
  md5 = in.readString();
  subtitle = in.readString();
    // Each boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
    // back as true.
    isCurrent = in.readByte() != 0;
    stateType = in.readInt();
    selectType = in.readByte() != 0;
    progress = in.readInt();
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
  dest.writeString(name);
  dest.writeString(id);
  dest.writeString(url);
  dest.writeValue(size);
  dest.writeString(md5);
  dest.writeString(subtitle);
    dest.writeByte((byte) (isCurrent ? 1 : 0));
    dest.writeInt(stateType);
    dest.writeByte((byte) (selectType ? 1 : 0));
    dest.writeInt(progress);
}

public static final Creator<Music> CREATOR = new Creator<Music>() {
  @Override
  public Music createFromParcel(Parcel in) {
    return new Music(in);
  }

  @Override
  public Music[] newArray(int size) {
    return new Music[size];
  }
};

	// 较大的 stateType 排在前面，相同时按名称（中文排序规则）排序
	@Override
	public int compareTo(@NonNull Object o) {
		// Because the Comparable is raw, the argument arrives as Object, and anything that is not
		// a Music throws ClassCastException here.
		Music music = (Music) o;
		int otherStateType = music.getStateType();
		int thisStateType = getStateType();
		Logger.logInfo(toString() + "\n" + music.toString());
		// Example: if this track has stateType 1 and the other has 0, the result is -1, so this
		// track sorts first. Two tracks with equal stateType fall through to the name comparison.
		if (thisStateType == otherStateType) {

			// A Collator for Locale.CHINA is fetched on every comparison and orders names by that
			// locale's rules instead of by raw char values.
			Collator instance = Collator.getInstance(Locale.CHINA);
			return instance.compare(this.getName(), music.getName());
		} else if (thisStateType > otherStateType) {
			return -1;
		} else {
			return 1;
		}
	}
}
