/*
 * Reads media player options from a private SharedPreferences file named "mediaSetting" and writes
 * typed values back to it. Each getter reads its key on every call and falls back to a fixed
 * default, so a value stored with putValue is seen by the next read. The player type is a field
 * fixed at 2, not a stored preference.
 */
package com.pelrorex.tryfits.common.ijk.lib.media;

import android.content.Context;
import android.content.SharedPreferences;

public class MediaSettings {

    private Context context;

    private SharedPreferences preferences;

    private int playerType = 2;

    public MediaSettings(Context context) {
        // Keeping the application context means this object does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("mediaSetting", Context.MODE_PRIVATE);
    }

    public boolean isBackgroundPlay() {
        return preferences.getBoolean("mc_back_play", false);
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean isUsingCodec() {
        return preferences.getBoolean("mc_using_codec", false);
    }

    public boolean isMediaCodecAutoRotate() {
        return preferences.getBoolean("mc_media_codec_auto_rotate", true);
    }

    public boolean isUsingSles() {
        return preferences.getBoolean("mc_using_sles", false);
    }

    public String getPixelFormat() {
        return preferences.getString("mc_pixel_format", "");
    }

    public boolean isEnableNoView() {
        return preferences.getBoolean("mc_enable_no_view", false);
    }

    public boolean isEnableSurfaceView() {
        return preferences.getBoolean("mc_enable_surface_view", false);
    }

    public boolean isEnableTextureView() {
        return preferences.getBoolean("mc_enable_texture_view", true);
    }

    public boolean isDetachedSurfaceTextureView() {
        return preferences.getBoolean("mc_detached_surface_texture_view", true);
    }

    public <T> void putValue(String key, T value) {
        if (value == null || key == null) {
            return;
        }

        // The runtime class of the boxed value picks the editor method. Integer, Long, Float and
        // Boolean use typed puts; anything else is stored through toString. For example, a Double
        // 1.5 is saved as the string "1.5" and must be read back with getString.
        Class<?> clazz = value.getClass();
        SharedPreferences.Editor editor = preferences.edit();
        if (clazz == int.class || clazz == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (clazz == long.class || clazz == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (clazz == float.class || clazz == Float.class) {
            editor.putFloat(key, (Float) value);
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the getters see the new value immediately.
        editor.apply();
    }

}
