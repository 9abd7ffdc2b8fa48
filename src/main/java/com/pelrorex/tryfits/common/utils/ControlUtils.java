/*
 * Maps a remote video URL to a locally saved copy when FitnessDbManager has one recorded under the
 * last URL segment, and converts whole percents to fractions.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrorex.tryfits.common.db.FitnessDbManager;

public class ControlUtils {

    /**
     * Returns either the saved local path or the input unchanged; the log only notes when the
     * result still contains "http".
     */
    public static String resolveUrl(String videoUrlStr, Context context) {
        Logger.logInfo("ControlUtil", "查找的 url = " + videoUrlStr);
        String foundLocalPath = findLocalPath(videoUrlStr, context);
        if (!TextUtils.isEmpty(foundLocalPath)&&foundLocalPath.contains("http")) {
            Logger.logInfo("ControlUtil","是一个在线资源");
        }
        return foundLocalPath;
    }

    private static String findLocalPath(String videoUrlStr, Context context) {
        // 找到保存的文件
        if (!TextUtils.isEmpty(videoUrlStr) && (videoUrlStr.startsWith("http://")
                || videoUrlStr.startsWith("https://"))) {
            String fileName = videoUrlStr.substring(videoUrlStr.lastIndexOf("/") + 1);
            String savedFile = FitnessDbManager.getInstance(context).getLocalUrl(fileName);
            if (!TextUtils.isEmpty(savedFile)) {
                videoUrlStr = savedFile;
            }
        }
        return videoUrlStr;
    }


    /**
     * 获取已经下载好的视频文件路径
     *
     * @param fileName 视频文件名（URL的最后一段）
     */
    public static String getCachedPath(String fileName, Context context) {
        return FitnessDbManager.getInstance(context).getLocalUrl(fileName);
    }

    /**
     * 25 gives 0.25f. The cast applies to percent before dividing, so the division is in float; 0
     * returns 0.
     */
    public static float percentToFloat(int percent){
        float result = 0;
        if (percent != 0){
            result = (float) percent/100;
        }
        return result;
    }
}
