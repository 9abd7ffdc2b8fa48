package com.pelrorex.tryfits.common.data.ResponseDatas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The state of one order. status holds an OrderStatus value.
 */
public class OrderInfo {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    private Integer status;

    public String getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }
}
