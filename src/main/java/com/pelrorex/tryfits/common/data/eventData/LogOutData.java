package com.pelrorex.tryfits.common.data.eventData;

/**
 * EventBus event: the server refused the token (code 2002), so the user must log in again.
 */
public class LogOutData {
}
