/*
 * Requests one page of the best-moments timeline as a BestTimeLineModel by GET, paging with a
 * since id and a max id and selecting content with a bit-flag type.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.support.annotation.NonNull;

import com.pelrorex.tryfits.common.data.ResponseDatas.BestTimeLineModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.response.ApiConfig;

public class ChoiceFindRequest extends JsonRequest<BestTimeLineModel> {
    private String momentSinceId="";
    private String momentMaxId="";
    /**
     * Static and mutable, so a change here alters the page size of every later request built from
     * this class.
     */
    public static Integer momentCount=30;
    private Integer type;
    /**
     * The type constants are distinct bits that can be combined with |; Type_Init is 1|8 = 9.
     */
    public static final Integer Type_Moment =1;
    public static final Integer Type_Photo= 2;
    public static final Integer Type_User= 4;
    public static final Integer Type_Banner= 8;
    public static final Integer Type_Init= Type_Moment|Type_Banner;

    public ChoiceFindRequest(@NonNull String momentSinceId, @NonNull String momentMaxId,@NonNull Integer type) {
        this.momentSinceId = momentSinceId;
        this.momentMaxId = momentMaxId;
        this.type = type;
    }

    @Override
    protected Class<BestTimeLineModel> getResultClass() {
        return BestTimeLineModel.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // With empty ids and Type_Init this gives
        // /moments/best?momentCount=30&momentSinceId=&momentMaxId=&type=9, followed by whatever
        // ApiConfig.getMomentTypeParam() returns, appended unchanged.
        return String.format("/moments/best?momentCount=%d&momentSinceId=%s&momentMaxId=%s&type=%d",momentCount,momentSinceId,momentMaxId,type)+ ApiConfig.getMomentTypeParam();
    }
}
