/*
 * Declares no fields or methods, so parsing into it keeps nothing.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

public class AchievementResponse {
}
