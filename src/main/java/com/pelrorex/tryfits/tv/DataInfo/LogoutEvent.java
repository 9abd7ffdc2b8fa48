package com.pelrorex.tryfits.tv.DataInfo;

/**
 * Posted when the user confirms quitting; every open screen finishes and the process ends.
 */
public class LogoutEvent {
}
