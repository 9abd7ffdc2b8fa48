/*
 * Adds an item to favourites with POST, naming it by a type code and a document id, and expects no
 * response body; CancleFavoriteRequest sends DELETE with the same query string. Both values appear
 * in the URL and are also Gson-exposed, with id serialized as docId.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 收藏Request
 */

public class FavoriteRequest extends JsonRequest<Void> implements Parcelable {
    /**
     * Meant to hold TYPE_ANSWER, TYPE_ARTICLE or TYPE_QUESTION; no range check is made, so any int
     * is sent as is.
     */
    @Expose
    private int type;//回答:0,文章:1,问题:2

    @Expose
    @SerializedName("docId")
    private String id;//回答id，文章id，问题id

    public FavoriteRequest(int type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // For TYPE_QUESTION and id "q9" this yields /favorites?type=2&docId=q9.
        return String.format("/favorites?type=%d&docId=%s",type,id);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    public static final int TYPE_ANSWER = 0;        //收藏回答
    public static final int TYPE_ARTICLE = 1;       //收藏文章
    public static final int TYPE_QUESTION = 2;      //收藏问题

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type is written before id and the Parcel constructor reads them in that same order, so
        // the two must stay in step.
        dest.writeInt(this.type);
        dest.writeString(this.id);
    }

    /**
     * Besides the public two-argument constructor, this is the only way to build an instance;
     * CREATOR calls it.
     */
    protected FavoriteRequest(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<FavoriteRequest> CREATOR = new Parcelable.Creator<FavoriteRequest>() {
        @Override
        public FavoriteRequest createFromParcel(Parcel source) {
            return new FavoriteRequest(source);
        }

        @Override
        public FavoriteRequest[] newArray(int size) {
            return new FavoriteRequest[size];
        }
    };

    @Override
    public String toString() {
        return "FavoriteRequest{" +
                "type=" + type +
                ", id='" + id + '\'' +
                '}';
    }
}
