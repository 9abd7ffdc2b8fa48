/*
 * Reads and writes the session's token, refresh token, VIP flag and VIP end time through
 * PrefsManager. Only the end time is stored AES-encrypted via AesUtils and decrypted on read.
 * Callers reach the class through a double-checked singleton built on the application context.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;

public class UserSessionStore {
    public static UserSessionStore getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSessionStore.class) {
                if (instance == null) {
                    instance = new UserSessionStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private Context context;

    /**
     * volatile, so the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile UserSessionStore instance = null;

    public UserSessionStore(Context context) {
        this.context = context;

    }

    public String getToken() {
        return PrefsManager.getInstance(context).getString("TOKEN_KEY", null);
    }

    public void setToken(String token) {
        PrefsManager.getInstance(context).putString2("TOKEN_KEY", token);
    }

    public String getRefreshToken() {
        return PrefsManager.getInstance(context).getString("REFRESHTOKEN_KEY", null);
    }

    public void setRefreshToken(String refreshToken) {
        PrefsManager.getInstance(context).putString2("REFRESHTOKEN_KEY", refreshToken);
    }

    public void setVipEndTime(String vipEndTime) {

        // Null or empty input leaves the stored end time as it was, so it cannot be cleared here.
        if (vipEndTime == null ||
                vipEndTime.equals("")) {
            return;
        }
        PrefsManager.getInstance(context).putString2("USER_NEWTV_VIP_END_TIME", AesUtils.encrypt(vipEndTime));
    }

    public String getVipEndTime() {
        String vipEndTime = PrefsManager.getInstance(context).getString("USER_NEWTV_VIP_END_TIME", null);
        if (vipEndTime == null){
            return null;
        }else {
            // A stored value that fails to decrypt comes back as an empty string, not null.
            return AesUtils.decrypt(vipEndTime);
        }

    }

    public void setVip(boolean isVip) {
        PrefsManager.getInstance(context).putBoolean2("USER_VIP_KEY", isVip);
    }

    public boolean isVip() {
        return PrefsManager.getInstance(context).getBoolean("USER_VIP_KEY", false);
    }
}
