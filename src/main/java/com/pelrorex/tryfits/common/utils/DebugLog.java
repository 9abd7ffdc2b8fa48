/*
 * Both methods ignore their arguments and return at once.
 */
package com.pelrorex.tryfits.common.utils;

public class DebugLog {

    // 空实现，不输出任何日志
    public static void print(String msg) {
    }

    public static void printWithTag(String tag, String msg) {
    }
}
