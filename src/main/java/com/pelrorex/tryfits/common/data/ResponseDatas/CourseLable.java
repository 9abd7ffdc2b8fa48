/*
 * Describes a course label decoded from JSON, whose keys _id, name and cover map onto tag,
 * lableName and coverUrl. It also keeps a local selection flag. The Parcel round trip carries all
 * four values, the flag included.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseLable implements Parcelable {
    @Expose
    @SerializedName("_id")
    private String tag;
    @Expose
    @SerializedName("name")
    private String lableName;
    @Expose
    @SerializedName("cover")
    private String coverUrl;

    private boolean isSelect = false;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Leaves out isSelect, so two labels that differ only in their selection print the same.
        return "CourseLable{" +
                "tag='" + tag + '\'' +
                ", lableName='" + lableName + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.lableName);
        dest.writeString(this.coverUrl);
        // Written as one byte, 1 for true and 0 for false; the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public CourseLable() {
    }

    protected CourseLable(Parcel in) {
        this.tag = in.readString();
        this.lableName = in.readString();
        this.coverUrl = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<CourseLable> CREATOR = new Creator<CourseLable>() {
        @Override
        public CourseLable createFromParcel(Parcel source) {
            return new CourseLable(source);
        }

        @Override
        public CourseLable[] newArray(int size) {
            return new CourseLable[size];
        }
    };
}
