/*
 * Maps each payment QR code kind to a numeric code and a display label; indexToName finds a label
 * by code and returns null for any other code.
 */
package com.pelrorex.tryfits.common.data.Enum;

public enum PayQRCodeType {
    alipay(1, "支付宝"),
    wxpay(2, "微信");

    int value;
    private String name;

    PayQRCodeType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static String indexToName(int index) {
        if (index == alipay.value)
            return alipay.name;
        else if (index == wxpay.value)
            return wxpay.name;
        return null;
    }
}
