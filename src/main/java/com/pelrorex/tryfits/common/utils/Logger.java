/*
 * Wraps android.util.Log with one printLog path for all levels. Every call does nothing while
 * debugEnabled is false, and the one-argument methods log under the tag "Logger".
 */
package com.pelrorex.tryfits.common.utils;

import android.util.Log;

/**
 * Log日志管理类
 */

public class Logger {
    /**
     * Fixed to false here, so all output stays off unless this value is changed in code.
     */
    private static boolean debugEnabled = false;

    public static void logInfo(String message) {
        printLog("Logger", message, Log.INFO);
    }
    public static void logError(String message) {
        printLog("Logger", message, Log.ERROR);
    }


    public static void logDebug(String tag, String message) {
        printLog(tag, message, Log.DEBUG);
    }

    public static void logInfo(String tag, String message) {
        printLog(tag, message, Log.INFO);
    }

    public static void logError(String tag, String message) {
        printLog(tag, message, Log.ERROR);
    }

    private static void printLog(String tag, String message, int logLevel) {
        if (debugEnabled) {
            // Messages over 3072 chars are printed in chunks, e.g. 7000 chars give 3072, 3072 and
            // 856. Each printed chunk is then removed from message with replace. The prefix is
            // added only to messages that fit in one line.
            if (message != null && message.length() > 3072) {
                String subMessage;
                while (message.length() > 3072) {
                    subMessage = message.substring(0, 3072);
                    Log.println(logLevel, tag,subMessage);
                    message = message.replace(subMessage, "");
                }
                Log.println(logLevel, tag, message);
            } else {
                Log.println(logLevel, tag, getLogPrefix() + message);
            }
        }
    }


    /**
     * 客制化log
     */
    private static String getLogPrefix() {
        // Returns an empty prefix, so short messages print unchanged.
        return "";
    }
}
