package com.pelrorex.tryfits.common.data.eventData;

/**
 * EventBus event: a VIP purchase succeeded and the user info was refreshed.
 */
public class PaySuccessData {
}
