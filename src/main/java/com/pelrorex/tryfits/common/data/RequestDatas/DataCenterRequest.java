/*
 * Pages through recorded data with a GET to /data, returning a DataCenterBean; count, sinceId and
 * maxId can be changed through the setters before getUrl builds the query.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.Enum.RecordDataType;
import com.pelrorex.tryfits.common.data.ResponseDatas.DataCenterBean;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class DataCenterRequest extends JsonRequest<DataCenterBean> {
    private Integer count =10;
    private String sinceId ="";
    private String maxId ="";
    /**
     * Combines three RecordDataType values with bitwise OR; it has no setter and is left out of
     * toString, so every instance asks for the same set of types.
     */
    private int type= RecordDataType.train.getValue()|RecordDataType.run.getValue()|RecordDataType.dateTime.getValue();
    @Override
    protected Class<DataCenterBean> getResultClass() {
        return DataCenterBean.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // With defaults this gives /data?count=10&sinceId=&maxId=&type= followed by the combined
        // flag value; a null count or id is formatted as the text null.
        return String.format("/data?count=%d&sinceId=%s&maxId=%s&type=%d",count,sinceId,maxId,type);
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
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
    public String toString() {
        return "DataCenterRequest{" +
                "count=" + count +
                ", sinceId='" + sinceId + '\'' +
                ", maxId='" + maxId + '\'' +
                '}';
    }
}
