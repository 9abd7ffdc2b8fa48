/*
 * The order CreateOrderRequest gets back, filled by Gson; the JSON key _id fills id. Most fields
 * have only getters, but payType also has a setter, so a caller can change it after parsing.
 * payType is a primitive int and reads 0 when the JSON lacks it.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A newly created order, with the product data a vendor pay screen needs.
 */
public class OrderResponse {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    private String productId;
    @Expose
    private String productName;
    @Expose
    private String productDesc;
    /**
     * A boxed Float, so it stays null when the response has no price.
     */
    @Expose
    private Float currentPrice;
    @Expose
    private int payType;
    @Expose
    private String callbackUrl;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * May return null; unboxing it into a float for arithmetic would throw NullPointerException.
     */
    public Float getCurrentPrice() {
        return currentPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
