package com.pelrorex.tryfits.common.data.Enum;

/**
 * The status values an order carries (OrderInfo.getStatus()).
 */
public enum OrderStatus {
    wait(0),
    success(1),
    error(2),
    close(3);

    int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
