package com.pelrorex.tryfits.tv.DataInfo;

/**
 * Posted when the open-VIP menu button's focus changes; the open-VIP tab reloads its products.
 */
public class VipOpenEvent {
}
