/*
 * Gives typed access to named private SharedPreferences files and stores one UpdateInfoResponse as
 * JSON under "update_key" in "update_sp". putValue picks the editor method from the value's
 * runtime class, and getValue picks the getter from the default's class. A key must therefore be
 * read with a default of the type it was written as. The update helpers read, modify and re-save
 * that JSON.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrorex.tryfits.common.data.ResponseDatas.UpdateInfoResponse;

public class SpUtils {

    public static SharedPreferences getPrefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static <T> void putValue(Context context, String spFileName, String key, T value) {
        // A null key or value writes nothing, so this method cannot clear a key.
        if (value == null || key == null)
            return;

        SharedPreferences.Editor prefEditor = getPrefs(context, spFileName).edit();

        Class<?> clazz = value.getClass();
        if (clazz == int.class || clazz == Integer.class) {
            prefEditor.putInt(key, (Integer) value);
        } else if (clazz == long.class || clazz == Long.class) {
            prefEditor.putLong(key, (Long) value);
        } else if (clazz == float.class || clazz == Float.class) {
            prefEditor.putFloat(key, (Float) value);
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            prefEditor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as Double or a custom object, is stored as its toString text.
            prefEditor.putString(key, value.toString());
        }

        prefEditor.apply();
    }

    public static Object getValue(Context context, String spFileName, String key, Object defaultValue) {
        SharedPreferences prefs = getPrefs(context, spFileName);
        // A null default, or a type such as Double, matches no branch and returns null.
        if (defaultValue instanceof String)
            return prefs.getString(key, (String) defaultValue);
        else if (defaultValue instanceof Integer)
            return prefs.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Boolean)
            return prefs.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Float)
            return prefs.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Long)
            return prefs.getLong(key, (Long) defaultValue);

        return null;
    }

    public static void clearPrefs(Context context, String spFileName) {
        getPrefs(context, spFileName).edit().clear().apply();
    }

    public static void saveUpdateInfo(Context context, UpdateInfoResponse updateInfoResponse) {
        if (updateInfoResponse != null) {
            String updateInfoStr = new Gson().toJson(updateInfoResponse);
            putValue(context, "update_sp", "update_key", updateInfoStr);
        }

    }

    public static void setDownloadFinished(Context context, boolean isFinished) {
        // Does nothing when no update info is stored; otherwise it re-saves the whole JSON with
        // only the flag changed.
        UpdateInfoResponse updateInfoResponse = getUpdateInfo(context);
        if (updateInfoResponse != null) {
            updateInfoResponse.setDownLoadFinish(isFinished);
            saveUpdateInfo(context, updateInfoResponse);
        }
    }

    public static UpdateInfoResponse getUpdateInfo(Context context) {
        String updateInfoStr = (String) SpUtils.getValue(context, "update_sp", "update_key", "");
        if (!TextUtils.isEmpty(updateInfoStr)) {
            return new Gson().fromJson(updateInfoStr, UpdateInfoResponse.class);
        } else {
            return null;
        }
    }

    public static void clearUpdateInfo(Context context) {
        // Clears every key in update_sp, not just update_key.
        clearPrefs(context, "update_sp");
    }
}
