/*
 * Holds one training plan: identity and version, plan type, a list of TimerSegment content, source
 * and background-music download details, and effort figures. Gson fills the @Expose fields, with
 * id taken from the JSON key "_id". collectViewVisible, isDownload, barrageLists and
 * filterContents are local state that the app sets itself. The Parcelable support writes every
 * field except filterContents in one fixed order, and the Parcel constructor must read them back
 * in that same order. The Integer fields are boxed, so a value missing from the JSON stays null
 * and also survives the parcel as null.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * moduleName: AppV2 计划
 */
public class Plan  implements Parcelable{

	//计划类型
	public final static int PLAN_TYPE_TRAIN  =0;
	public final static int PLAN_TYPE_EXAM   =1;
	public final static int PLAN_TYPE_REST   =2;

	/**
	 * Gson maps the JSON key "_id" onto this field.
	 */
	@Expose
	@SerializedName("_id")
	private String id;
	@Expose
	private String upId;
	@Expose
	private Integer version;
	@Expose
	private Integer date;
	@Expose
	private String name;
	/**
	 * planType is an Integer, so comparing it with == against an int constant unboxes it and
	 * throws NullPointerException when it is null.
	 */
	@Expose
	private Integer planType;   //表示计划类型 0:表示训练计划 1:表示测试计划 2:表示休息
	/**
	 * content and positions are parceled as typed lists through TimerSegment.CREATOR and
	 * PlanPositions.CREATOR, so a null list is written and read back as null.
	 */
	@Expose
	private List<TimerSegment> content;
	@Expose
	private String description;
	@Expose
	private String cover;//封面图
	@Expose
	private String sourceUrl;
	@Expose
	private Integer sourceSize;
	@Expose
	private String sourceMd5;
	@Expose
	private Integer duration;
	@Expose
	private String intensity;
	@Expose
	private Integer calorie;
	@Expose
	private String bgm;
	@Expose
	private String bgmName;
	@Expose
	private Integer bgmSize;
	@Expose
	private String bgmMd5;
	@Expose
	private String bgmId;
	@Expose
	private Integer index;
	@Expose
	private String feedbackHint;//训练效果评分提示
	@Expose
	private Integer intensityVal;//表示该计划的训练难易程度 范围:1~3
	@Expose
	private String equipment;  //表示所需设备
	public boolean collectViewVisible = false ;//true:显示收藏按钮,false:不显示收藏按钮
	public boolean isDownload = false ;//是否下载该计划数据
	public List<String> barrageLists;//弹幕数据
	/**
	 * Neither parceled nor exposed, so on every construction path, including unparceling, this
	 * starts as a new empty list. setFilterContents can still replace it with null.
	 */
	private List<TimerSegment> filterContents = new ArrayList<>();//过滤以后的计划内容
	@Expose
	public List<PlanPositions>  positions;//木模位置信息

	/**
	 * Returns the stored list itself, not a copy, so callers who add or remove entries change this
	 * plan's filtered content directly.
	 */
	public List<TimerSegment> getFilterContents() {
		return filterContents;
	}

	public void setFilterContents(List<TimerSegment> filterContents) {
		this.filterContents = filterContents;
	}

	public List<String> getBarrageLists() {
		return barrageLists;
	}

	public void setBarrageLists(List<String> barrageLists) {
		this.barrageLists = barrageLists;
	}

	public boolean isCollectViewVisible() {
		return collectViewVisible;
	}

	public void setCollectViewVisible(boolean collectViewVisible) {
		this.collectViewVisible = collectViewVisible;
	}

	/**
	 * isDownload is also a public field, so it can change without going through setDownload.
	 */
	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean download) {
		isDownload = download;
	}

	/**
	 * Return the unique ID of plan
	 * @return
     */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * return Id of Plan parent.
	 * @return
     */
	public String getUpId() {
		return upId;
	}

	public void setUpId(String upId) {
		this.upId = upId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getDate() {
		return date;
	}

	public void setDate(Integer date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPlanType() {
		return planType;
	}

	public void setPlanType(Integer planType) {
		this.planType = planType;
	}

	public List<TimerSegment> getContent() {
		return content;
	}

	public void setContent(List<TimerSegment> content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public Integer getSourceSize() {
		return sourceSize;
	}

	public void setSourceSize(Integer sourceSize) {
		this.sourceSize = sourceSize;
	}

	public String getSourceMd5() {
		return sourceMd5;
	}

	public void setSourceMd5(String sourceMd5) {
		this.sourceMd5 = sourceMd5;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getIntensity() {
		return intensity;
	}

	public void setIntensity(String intensity) {
		this.intensity = intensity;
	}

	public Integer getCalorie() {
		return calorie;
	}

	public void setCalorie(Integer calorie) {
		this.calorie = calorie;
	}

	public String getBgm() {
		return bgm;
	}

	public void setBgm(String bgm) {
		this.bgm = bgm;
	}

	public String getBgmName() {
		return bgmName;
	}

	public void setBgmName(String bgmName) {
		this.bgmName = bgmName;
	}

	public Integer getBgmSize() {
		return bgmSize;
	}

	public void setBgmSize(Integer bgmSize) {
		this.bgmSize = bgmSize;
	}

	public String getBgmMd5() {
		return bgmMd5;
	}

	public void setBgmMd5(String bgmMd5) {
		this.bgmMd5 = bgmMd5;
	}

	public String getBgmId() {
		return bgmId;
	}

	public void setBgmId(String bgmId) {
		this.bgmId = bgmId;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getFeedbackHint() {
		return feedbackHint;
	}

	public void setFeedbackHint(String feedbackHint) {
		this.feedbackHint = feedbackHint;
	}

	public Integer getIntensityVal() {
		return intensityVal;
	}

	public void setIntensityVal(Integer intensityVal) {
		this.intensityVal = intensityVal;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public List<PlanPositions> getPositions() {
		return positions;
	}

  public void setPositions(List<PlanPositions> positions) {
    this.positions = positions;
  }

  /**
   * Reads in exactly the order writeToParcel writes. Strings use readString, Integers use
   * readValue so nulls survive, and content uses its creator; the two boolean bytes, barrageLists
   * and positions come last. filterContents is not read and keeps the empty list from its
   * initializer, because field initializers run before this constructor body.
   */
  protected Plan(Parcel in) {
		id = in.readString();
		upId = in.readString();
		version = (Integer)in.readValue(Integer.class.getClassLoader());
		date = (Integer)in.readValue(Integer.class.getClassLoader());
		name = in.readString();
		planType = (Integer)in.readValue(Integer.class.getClassLoader());
		content = in.createTypedArrayList(TimerSegment.CREATOR);
		description = in.readString();
		cover = in.readString();
		sourceUrl = in.readString();
		sourceSize = (Integer)in.readValue(Integer.class.getClassLoader());
		sourceMd5 = in.readString();
		duration = (Integer)in.readValue(Integer.class.getClassLoader());
		intensity = in.readString();
		calorie = (Integer)in.readValue(Integer.class.getClassLoader());
		bgm = in.readString();
		bgmName = in.readString();
		bgmSize = (Integer)in.readValue(Integer.class.getClassLoader());
		bgmMd5 = in.readString();
		bgmId = in.readString();
		index = (Integer)in.readValue(Integer.class.getClassLoader());
		feedbackHint = in.readString();
		intensityVal = (Integer)in.readValue(Integer.class.getClassLoader());
		equipment = in.readString();
		// Each boolean is one byte, and any nonzero byte reads back as true.
		collectViewVisible = in.readByte() != 0;
		isDownload = in.readByte() != 0;
		// Paired with writeStringList, so a null barrageLists reads back as null.
		barrageLists = in.createStringArrayList();
		positions = in.createTypedArrayList(PlanPositions.CREATOR);
	}

	/**
	 * Leaves every field null or false, except filterContents, which its initializer sets to an
	 * empty list.
	 */
	public Plan() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the wire format that the Parcel constructor mirrors. A new field
		// must have its read inserted at the same position there.
		dest.writeString(id);
		dest.writeString(upId);
		dest.writeValue(version);
		dest.writeValue(date);
		dest.writeString(name);
		dest.writeValue(planType);
		dest.writeTypedList(content);
		dest.writeString(description);
		dest.writeString(cover);
		dest.writeString(sourceUrl);
		dest.writeValue(sourceSize);
		dest.writeString(sourceMd5);
		dest.writeValue(duration);
		dest.writeString(intensity);
		dest.writeValue(calorie);
		dest.writeString(bgm);
		dest.writeString(bgmName);
		dest.writeValue(bgmSize);
		dest.writeString(bgmMd5);
		dest.writeString(bgmId);
		dest.writeValue(index);
		dest.writeString(feedbackHint);
		dest.writeValue(intensityVal);
		dest.writeString(equipment);
		dest.writeByte((byte) (collectViewVisible ? 1 : 0));
		dest.writeByte((byte) (isDownload ? 1 : 0));
		dest.writeStringList(barrageLists);
		dest.writeTypedList(positions);
	}

	/**
	 * Prints every field except filterContents. content, barrageLists and positions print through
	 * their own toString.
	 */
	@Override public String toString() {
		return "Plan{" +
				"id='" + id + '\'' +
				", upId='" + upId + '\'' +
				", version=" + version +
				", date=" + date +
				", name='" + name + '\'' +
				", planType=" + planType +
				", content=" + content +
				", description='" + description + '\'' +
				", cover='" + cover + '\'' +
				", sourceUrl='" + sourceUrl + '\'' +
				", sourceSize=" + sourceSize +
				", sourceMd5='" + sourceMd5 + '\'' +
				", duration=" + duration +
				", intensity='" + intensity + '\'' +
				", calorie=" + calorie +
				", bgm='" + bgm + '\'' +
				", bgmName='" + bgmName + '\'' +
				", bgmSize=" + bgmSize +
				", bgmMd5='" + bgmMd5 + '\'' +
				", bgmId='" + bgmId + '\'' +
				", index=" + index +
				", feedbackHint='" + feedbackHint + '\'' +
				", intensityVal=" + intensityVal +
				", equipment='" + equipment + '\'' +
				", collectViewVisible=" + collectViewVisible +
				", isDownload=" + isDownload +
				", barrageLists=" + barrageLists +
				", positions=" + positions +
				'}';
	}

	public static final Creator<Plan> CREATOR = new Creator<Plan>() {
		@Override
		public Plan createFromParcel(Parcel in) {
			return new Plan(in);
		}

		@Override
		public Plan[] newArray(int size) {
			return new Plan[size];
		}
	};
}
