package com.pelrorex.tryfits.tv.DataInfo;

/**
 * The vendor pay channels an order can carry.
 */
public enum PayType {
    dbpay(1), xmpay(2), huanNetpay(3);

    private final int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
