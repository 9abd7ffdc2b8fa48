/*
 * Collects fixed string key constants in one place. Several values differ from their field names
 * (TRY_KILLED holds TRY_KILLED_KEY, USER_WEIGHT holds USER_WEIGHT_KEY), so code should use the
 * constant rather than retype its name.
 */
package com.pelrorex.tryfits.common.data.Enum;

public class SPKey {
    public static final String TRY_KILLED = "TRY_KILLED_KEY";
    public static final String TRY_NOTIFI_KEY = "TRY_NOTIFI_KEY";
    public static final String USER_NAME_KEY = "USER_NAME_KEY";
    public static final String USER_ID_KEY = "USER_ID_KEY";
    public static final String USER_AVATER_KEY = "USER_AVATER_KEY";
    public static final String LOGIN_WECHAT_KEY = "LOGIN_WECHAT_KEY";
    public static final String BINGING_TD_WECHAT_KEY = "BINGING_TD_WECHAT_KEY";
    public static final String PLAY_LOCAL_OTHER_MUSIC = "PLAY_LOCAL_OTHER_MUSIC";
    public static final String USER_VIP_KEY = "USER_VIP_KEY";
    public static final String USER_NEWTV_VIP_END_TIME="USER_NEWTV_VIP_END_TIME";
    public static final String USER_WEIGHT="USER_WEIGHT_KEY";
}
