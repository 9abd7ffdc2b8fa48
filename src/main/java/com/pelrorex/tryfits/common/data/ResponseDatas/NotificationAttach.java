/*
 * Holds one notification record. Gson fills the seven @Expose fields, and two local fields track
 * whether the notification has been read and the state of a team invite. teamInviteType takes one
 * of the five team_invite_ constants and starts at team_invite_normal. The Parcelable support
 * writes and reads all nine fields in one fixed order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class NotificationAttach implements Parcelable {
	/**
	 * 正常邀请,待确认
	 */
	public final static int team_invite_normal=0;
	/**
	 * 邀请已经过期
	 */
	public final static int team_invite_overdue=1;
	/**
	 * 邀请已经被拒绝
	 */
	public final static int team_invite_rejected=2;
	/**
	 * 邀请已经成功,请检查团队信息
	 */
	public final static int team_invite_successed=3;
	/**
	 * 邀请无效
	 */
	public final static int team_invite_failed=4;

	@Expose
	private String _id;
	@Expose
	private String createTime;
	@Expose
	private String content;
	@Expose
	private String img;
	@Expose
	private String uri;
	@Expose
	private String subContent;
	/**
	 * type is a nullable Integer, so a notification whose JSON lacks this key keeps null instead
	 * of 0.
	 */
	@Expose
	private Integer type;
	private boolean unRead = true; //true:表示还没有查看，false:表示已经查看过了
	private int teamInviteType = team_invite_normal;

	public NotificationAttach() {

  }

  /**
   * Leaves unRead and teamInviteType at their field defaults: true and team_invite_normal.
   */
  public NotificationAttach(String _id, String createTime, String content, String img, String uri,
      String subContent, Integer type) {
    this._id = _id;
    this.createTime = createTime;
    this.content = content;
    this.img = img;
    this.uri = uri;
    this.subContent = subContent;
    this.type = type;
  }

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getImg() {
    return img;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public String getUri() {
    return uri;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  public String getSubContent() {
    return subContent;
  }

  public void setSubContent(String subContent) {
    this.subContent = subContent;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

	public boolean isUnRead() {
		return unRead;
	}

	public void setUnRead(boolean unRead) {
		this.unRead = unRead;
	}

	public int getTeamInviteType() {
		return teamInviteType;
	}

	public void setTeamInviteType(int teamInviteType) {
		this.teamInviteType = teamInviteType;
	}

	@Override public String toString() {
		return "NotificationAttach{" +
				"_id='" + _id + '\'' +
				", createTime='" + createTime + '\'' +
				", content='" + content + '\'' +
				", img='" + img + '\'' +
				", uri='" + uri + '\'' +
				", subContent='" + subContent + '\'' +
				", type=" + type +
				", unRead=" + unRead +
				", teamInviteType=" + teamInviteType +
				'}';
	}

	/**
	 * Must read in the order writeToParcel writes: six strings, then the nullable type through
	 * readValue, then the unRead byte, then teamInviteType.
	 */
	protected NotificationAttach(Parcel in) {
  _id = in.readString();
  createTime = in.readString();
  content = in.readString();
  img = in.readString();
  uri = in.readString();
  subContent = in.readString();
  type = (Integer)in.readValue(Integer.class.getClassLoader());
		unRead = in.readByte() != 0;
		teamInviteType = in.readInt();
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
  dest.writeString(_id);
  dest.writeString(createTime);
  dest.writeString(content);
  dest.writeString(img);
  dest.writeString(uri);
  dest.writeString(subContent);
  dest.writeValue(type);
		dest.writeByte((byte) (unRead ? 1 : 0));
		dest.writeInt(teamInviteType);
}

public static final Creator<NotificationAttach> CREATOR = new Creator<NotificationAttach>() {
  @Override
  public NotificationAttach createFromParcel(Parcel in) {
    return new NotificationAttach(in);
  }

  @Override
  public NotificationAttach[] newArray(int size) {
    return new NotificationAttach[size];
  }
};
}
