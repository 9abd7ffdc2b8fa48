/*
 * Removes an item from favourites with DELETE, naming it by a type code and a document id, and
 * expects no response body. Both values go into the query string and are also marked with Gson's
 * @Expose, with id serialized under the name docId. The class is Parcelable, so writeToParcel and
 * the Parcel constructor must keep one field order.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class CancleFavoriteRequest extends JsonRequest<Void> implements Parcelable {
    /**
     * Meant to hold TYPE_ANSWER, TYPE_ARTICLE or TYPE_QUESTION; any int is accepted and sent
     * unchanged.
     */
    @Expose
    private int type;//回答:0,文章:1,问题:2

    @Expose
    @SerializedName("docId")
    private String id;//回答id，文章id，问题id

    public CancleFavoriteRequest(int type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.DELETE;
    }

    @Override
    public String getUrl() {
        // With type 1 and id "abc" this yields /favorites?type=1&docId=abc; a null id is printed
        // as the text null by String.format.
        return String.format("/favorites?type=%d&docId=%s",type,id);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    public static final int TYPE_ANSWER = 0;        //取消收藏回答
    public static final int TYPE_ARTICLE = 1;       //取消收藏文章
    public static final int TYPE_QUESTION = 2;      //取消收藏问题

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
        // Type is written before id, and the Parcel constructor reads them back in that same
        // order, so the two must change together.
        dest.writeInt(this.type);
        dest.writeString(this.id);
    }

    /**
     * Leaves type at 0, the value of TYPE_ANSWER, and id null until the setters run.
     */
    public CancleFavoriteRequest() {
    }

    protected CancleFavoriteRequest(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<CancleFavoriteRequest> CREATOR = new Parcelable.Creator<CancleFavoriteRequest>() {
        @Override
        public CancleFavoriteRequest createFromParcel(Parcel source) {
            return new CancleFavoriteRequest(source);
        }

        @Override
        public CancleFavoriteRequest[] newArray(int size) {
            return new CancleFavoriteRequest[size];
        }
    };

    @Override
    public String toString() {
        return "CancleFavoriteRequest{" +
                "type=" + type +
                ", id='" + id + '\'' +
                '}';
    }
}
