/*
 * Builds the GET URL for a user's timeline of moments, albums and achievements, returning a
 * TimeLineModel. Callers pick a type in the constructor. They may also set the target user id, the
 * page sizes, since/max cursors for moments and albums, and a moment-type filter. getUrl reads all
 * of these at call time. The moment-type filter falls back to ApiConfig when unset, and
 * isAchievementList changes the achievement count that is sent.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.text.TextUtils;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimeLineModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.response.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TimeLineRequest extends JsonRequest<TimeLineModel> {

    public static final int DefaultMonmentCount = 20;
    public static final int DefaultAlbumCount = 20;
    /**
     * An instance field, not a constant: getUrl may overwrite it, and it is sent as text so it can
     * be empty.
     */
    public String DefaultAchievementCount = "10";

    public static final int TYPE_LOADMORE = 1;

    // 时间轴 items
    public static final int TYPE_MOMENT = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_USER = 4;
    /**
     * 23 equals 1+2+4+16, the moment, photo, user and achievement values together; TYPE_HEAD's 22
     * is the same set without the moment value.
     */
    public static final int TYPE_REFRESH = 23;
    public static final int TYPE_HEAD = 22;
    public static final int TYPE_ALL = 23;
    public static final int TYPE_ACHIEVEMENT = 16;

    public static final int TYPE_MOMENT_MOMENT = 0;
    public static final int TYPE_MOMENT_ANSWER = 5;
    public static final int TYPE_MOMENT_ARTICLE = 1;
    public static final int TYPE_MOMENT_REPOST = 2;
    public static final int TYPE_MOMENT_RUN = 3;
    public static final int TYPE_MOMENT_CHECKIN = 4;
    public static final int TYPE_MOMENT_TEAM = 6;
    /**
     * Lists the TYPE_MOMENT_ values above except TYPE_MOMENT_CHECKIN (4).
     */
    public static final String ALL_MOMENT_TYPE = "0,1,2,3,5,6";

    public boolean isAchievementList = false;

    /**
     * Both counts default to 20 and are formatted with %d, so a null set here prints as null in
     * the URL.
     */
    private Integer momentCount = DefaultMonmentCount;
    private Integer albumCount = DefaultAlbumCount;
    private Integer type;
    private String id = "";
    private String momentSinceId = "";
    private String momentMaxId = "";

    private String albumSinceId = "";
    private String albumMaxId = "";

    /**
     * Null by default, so getUrl uses the ApiConfig fallback; any non-empty value replaces it.
     */
    private String momentType = null;

    public TimeLineRequest(Integer type) {
        this.type = type;
    }

    public TimeLineRequest(String momentSinceId, String momentMaxId, String albumSinceId, String albumMaxId, Integer type) {
        this.momentSinceId = momentSinceId;
        this.momentMaxId = momentMaxId;

        this.albumSinceId = albumSinceId;
        this.albumMaxId = albumMaxId;

        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAlbumMaxId() {
        return albumMaxId;
    }

    public void setAlbumMaxId(String albumMaxId) {
        this.albumMaxId = albumMaxId;
    }

    public String getAlbumSinceId() {
        return albumSinceId;
    }

    public void setAlbumSinceId(String albumSinceId) {
        this.albumSinceId = albumSinceId;
    }

    public String getMomentMaxId() {
        return momentMaxId;
    }

    public void setMomentMaxId(String momentMaxId) {
        this.momentMaxId = momentMaxId;
    }

    public Integer getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(Integer albumCount) {
        this.albumCount = albumCount;
    }

    public Integer getMomentCount() {
        return momentCount;
    }

    public void setMomentCount(Integer momentCount) {
        this.momentCount = momentCount;
    }

    public String getMomentSinceId() {
        return momentSinceId;
    }

    public void setMomentSinceId(String momentSinceId) {
        this.momentSinceId = momentSinceId;
    }

    public String getMomentType() {
        return momentType;
    }

    /**
     * Returns the filter as a query pair, e.g. "0,1" gives &momentType=0%2C1; on an encoding
     * failure it returns an empty string. URLEncoder throws on a null value, so only call it once
     * momentType is set.
     */
    public String encodeMomentType() {
        String typeStr = "";
        try {
            typeStr = "&momentType=" + URLEncoder.encode(momentType, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return typeStr;
    }

    public void setMomentType(String momentType) {
        this.momentType = momentType;
    }

    @Override
    protected Class<TimeLineModel> getResultClass() {
        return TimeLineModel.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        String momentTypeParam = "";
        // The clearing is permanent for this instance: after one call with the flag set,
        // achievementCount stays empty even if the flag is later turned off.
        if (isAchievementList) {
            DefaultAchievementCount = "";
        }
        // TextUtils.isEmpty treats null and "" alike, so both take the ApiConfig fallback.
        if (!TextUtils.isEmpty(momentType)) {
            momentTypeParam = encodeMomentType();
        } else {
            momentTypeParam = ApiConfig.getMomentTypeParam();
        }

        // With id "42", defaults, type 1 and momentType "3" this gives
        // /users/42/moments?momentCount=20&achievementCount=10&albumCount=20&momentSinceId=&momentMaxId=&albumSinceId=&albumMaxId=&type=1&momentType=3;
        // the id and cursors are not escaped.
        return String.format("/users/%s/moments?momentCount=%d&achievementCount=%s&albumCount=%d&momentSinceId=%s&momentMaxId=%s"
                        + "&albumSinceId=%s&albumMaxId=%s&type=%d", id, momentCount, DefaultAchievementCount, albumCount, momentSinceId, momentMaxId,
                albumSinceId, albumMaxId, this.type) + momentTypeParam;

    }
}
