/*
 * Describes a GET for one page of a user's fan list or follow list, parsed as a list of
 * FansAndFollowBean. The isFans flag picks the path segment and id names the user. The sinceId and
 * maxId paging cursors can be given to the constructor or set through the setters before getUrl
 * builds the query string, and count rides along with them.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.FansAndFollowBean;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class GetFansAndFollowRequest extends JsonRequest<List<FansAndFollowBean>> {
    String sinceId = "";
    String maxId = "";
    /**
     * Starts at 20. default_count is a static compile-time constant, so its later position in the
     * class does not matter, and no method here changes count.
     */
    Integer count = default_count;
    public static final int default_count = 20;
    boolean isFans;
    String id;


    /**
     * Leaves id null and isFans false; both must be set through the setters before getUrl is
     * useful.
     */
    public GetFansAndFollowRequest() {

    }

    /**
     * @param isFans false: follow; true: fans ;
     * @param id     id
     */

    public GetFansAndFollowRequest(boolean isFans, String id) {
        this.isFans = isFans;
        this.id = id;
    }


    /**
     * Sets the paging cursors up front; the two-argument constructor keeps them as empty strings.
     */
    public GetFansAndFollowRequest(boolean isFans, String id, String sinceId, String maxId) {
        this.isFans = isFans;
        this.id = id;
        this.sinceId = sinceId;
        this.maxId = maxId;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSinceId() {
        return sinceId;
    }

    public void setSinceId(String sinceId) {
        this.sinceId = sinceId;
    }

    public String getMaxId() {
        return maxId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Example: isFans true, id "42" and the defaults give
        // /users/42/fan?count=20&sinceId=&maxId=. With isFans false the segment is follow instead,
        // and empty cursors still appear as empty parameters.
        return isFans ? String.format("/users/%s/fan?count=%d&sinceId=%s&maxId=%s", id, count, sinceId, maxId) :
                String.format("/users/%s/follow?count=%d&sinceId=%s&maxId=%s", id, count, sinceId, maxId);
    }

    @Override
    protected Class<List<FansAndFollowBean>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        // A Class object cannot carry the list's element type, so the anonymous TypeToken subclass
        // captures List<FansAndFollowBean> for parsing.
        return new TypeToken<List<FansAndFollowBean>>() {
        }.getType();
    }
}
