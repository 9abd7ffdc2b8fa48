/*
 * Holds an article being edited, with a cover link, title, tag list, body text and version number,
 * as JSON data, and passes it between Android components as a Parcelable. id and lables carry no
 * @Expose, so when Gson is set to require that annotation they are left out of the JSON in both
 * directions. Both are still written to and read from the Parcel. writeToParcel and the Parcel
 * constructor share one seven-field order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArticleEditModel implements Parcelable {

    private Long id;
    /**
     * Maps the JSON key cover onto coverUrl.
     */
    @Expose
    @SerializedName("cover")
    private String coverUrl;
    @Expose
    private String title;
    /**
     * Maps the JSON key tags onto tagInfos.
     */
    @Expose
    @SerializedName("tags")
    private List<ArticlesMomentsTagInfo> tagInfos;
    @Expose
    private String content;
    @Expose
    private Integer version;

    private List<String> lables;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ArticlesMomentsTagInfo> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(List<ArticlesMomentsTagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public List<String> getLables() {
        return lables;
    }

    public void setLables(List<String> lables) {
        this.lables = lables;
    }

    //--------Parcelable---Start

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag, so a null id or version reads back as null instead of
        // zero.
        dest.writeValue(this.id);
        dest.writeString(this.coverUrl);
        dest.writeString(this.title);
        // writeList passes each tag through writeValue, so the element type must be one that
        // writeValue supports. A null list comes back as an empty list, because the reader fills a
        // new ArrayList.
        dest.writeList(this.tagInfos);
        dest.writeString(this.content);
        dest.writeValue(this.version);
        // writeStringList writes -1 for null, and createStringArrayList turns that back into null.
        dest.writeStringList(this.lables);
    }

    public ArticleEditModel() {
    }

    protected ArticleEditModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.coverUrl = in.readString();
        this.title = in.readString();
        // readList appends into the list it is given, so the new list must exist first;
        // ArticlesMomentsTagInfo's class loader resolves the stored elements.
        this.tagInfos = new ArrayList<ArticlesMomentsTagInfo>();
        in.readList(this.tagInfos, ArticlesMomentsTagInfo.class.getClassLoader());
        this.content = in.readString();
        this.version = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lables = in.createStringArrayList();
    }

    /**
     * Android finds this public static CREATOR field when it unparcels the class.
     */
    public static final Creator<ArticleEditModel> CREATOR = new Creator<ArticleEditModel>() {
        @Override
        public ArticleEditModel createFromParcel(Parcel source) {
            return new ArticleEditModel(source);
        }

        @Override
        public ArticleEditModel[] newArray(int size) {
            return new ArticleEditModel[size];
        }
    };

    //--------Parcelable---End

    @Override
    public String toString() {
        // Prints every field, including id and lables, with the strings quoted.
        return "ArticleEditModel{" +
                "id=" + id +
                ", coverUrl='" + coverUrl + '\'' +
                ", title='" + title + '\'' +
                ", tagInfos=" + tagInfos +
                ", content='" + content + '\'' +
                ", version=" + version +
                ", lables=" + lables +
                '}';
    }
}
