/*
 * Converts between date strings, epoch milliseconds and display text, mostly through two shared
 * SimpleDateFormat objects whose pattern is reapplied on each call. Parsing runs parseTimestamp,
 * then parseTimestampWithPattern, then parseTimestampWithZone, and defaults to ISO_DATE_FORMAT.
 * Formatting runs through formatMillis, which defaults to FULL_DATE_TIME_FORMAT. The VIP helpers
 * read the end time from UserSessionStore and render it with Chinese date patterns.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static String TIME_FORMAT = "HH:mm";
    public static String MONTH_DAY_TIME_FORMAT = "MM/dd  HH:mm";
    public static String SHORT_MONTH_DAY_TIME_FORMAT = "MM/dd HH:mm";
    public static String MONTH_DAY_FORMAT = "MM/dd";
    public static String DATE_FORMAT = "yyyy/MM/dd";
    public static String DATE_TIME_FORMAT = "yyyy/MM/dd  HH:mm";
    public static String FULL_DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
    public static String MONTH_DAY_TIME_DASH_FORMAT = "MM-dd  HH:mm";
    public static String CHINESE_DATE_FORMAT = "yyyy年MM月dd日";


    /**
     * Shared and mutable: it keeps whatever pattern the latest call applied, so every user must
     * apply its own pattern first.
     */
    public static SimpleDateFormat ISO_PARSER = new SimpleDateFormat(ISO_DATE_FORMAT, Locale.getDefault());

    public static SimpleDateFormat DATE_TIME_FORMATTER =
            new SimpleDateFormat(DateUtils.FULL_DATE_TIME_FORMAT, Locale.getDefault());


    public static long parseTimestamp(String timeString) throws ParseException {
        return parseTimestampWithPattern(timeString, null);
    }

    public static long parseTimestampWithPattern(String timeString, String pattern) throws ParseException {
        return parseTimestampWithZone(timeString, pattern, true);
    }

    public static long parseTimestampWithZone(String timeString, String pattern, boolean useZone) throws ParseException {
        long timestamp = 0;
        // A null or empty timeString returns 0 without parsing.
        if (!TextUtils.isEmpty(timeString)) {
            if (!TextUtils.isEmpty(pattern)){
                ISO_PARSER.applyPattern(pattern);
            } else {
                ISO_PARSER.applyPattern(ISO_DATE_FORMAT);
            }

            // The quoted 'Z' is literal text, so the parser reads the time in the device's zone;
            // useZone then adds the zone's raw offset, which excludes daylight saving. Example: in
            // UTC+8, T00:00:00.000Z parses as local midnight, 8 hours before UTC midnight, and
            // adding 8 hours gives UTC midnight.
            timestamp = ISO_PARSER.parse(timeString).getTime()
                    + (useZone ? TimeZone.getDefault().getRawOffset() : 0);
        }
        return timestamp;
    }

    public static String formatTimeString(String timeString, @Nullable String timePattern, @Nullable String format) {
        String formattedTime = "";
        if (!TextUtils.isEmpty(timeString)) {
            try {
                // This always applies the zone offset. A ParseException leaves the empty string
                // and logs the input and format.
                formattedTime = formatMillis(parseTimestampWithPattern(timeString, timePattern), format);
            } catch (ParseException ignore) {
                Logger.logError("解析时间格式化错误，解析时间：" + timeString + ", 格式化样式：" + format);
            }
        }
        return formattedTime;
    }

    public static String formatTimeWithDefault(String timeString, @Nullable String format) {
        return formatTimeString(timeString, null, format);
    }

    public static String formatMillis(long millis, @Nullable String formatPattern) {
        if (!TextUtils.isEmpty(formatPattern)) {
            DATE_TIME_FORMATTER.applyPattern(formatPattern);
        } else {
            DATE_TIME_FORMATTER.applyPattern(FULL_DATE_TIME_FORMAT);
        }
        return DATE_TIME_FORMATTER.format(new Date(millis));
    }

    public static int toMinutes(Integer timeInMillis) {
        // Integer division truncates: 119999 ms gives 1 minute, and null gives 0.
        return timeInMillis == null ? 0 : timeInMillis / 1000 / 60;
    }

    public static int currentEpochDay() {
        // Adding the raw zone offset makes days roll over at local standard-time midnight;
        // dividing by 86,400,000 counts whole days since the epoch.
        return (int) ((Calendar.getInstance().getTime().getTime()
                + TimeZone.getDefault().getRawOffset()) / (24 * 60 * 60 * 1000));
    }


    public static boolean isExpired(String expireTimeStr){

        // expireTimeStr must be a decimal millisecond count; a null or non-numeric string makes
        // parseLong throw NumberFormatException.
        long expireTime = Long.parseLong(expireTimeStr);

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(expireTime);

        Date expiredDate = calendar.getTime();
        Date now = new Date();
        // after is strict, so a time exactly equal to now is not yet expired.
        return now.after(expiredDate);
    }

    public static String formatMonthDay(String timeString) {
        return formatTimeWithDefault(timeString, MONTH_DAY_FORMAT);
    }

    public static String getVipExpireText(Context context) {
        String vipEndTimeStr = UserSessionStore.getInstance(context).getVipEndTime();
        String vipExpireText = "";
        if (vipEndTimeStr != null && !vipEndTimeStr.equals("")) {
            try {
                long vipEndTime = DateUtils.parseTimestampWithZone(vipEndTimeStr, DateUtils.ISO_DATE_FORMAT, true);
                // The Chinese prefix contains no pattern letters, so SimpleDateFormat copies it as
                // literal text.
                SimpleDateFormat ChineseDateFormat = new SimpleDateFormat("会员到期时间：yyyy年MM月dd日");
                vipExpireText = ChineseDateFormat.format(new Date(vipEndTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return vipExpireText;
    }

    /**
     * 以会员到期时间（非会员或解析失败时为当前时间）加上指定的时间偏移量，计算得到格式化后的日期字符串。
     * @param offset 时间偏移量，单位为毫秒
     */
    public static String formatVipTimeOffset(Context context, long offset) {
        UserSessionStore userSessionStore = UserSessionStore.getInstance(context);
        String userEndTimeStr = userSessionStore.getVipEndTime();
        long curTime;
        if (userSessionStore.isVip()) {
            try {
                // A null or empty end time returns 0 rather than throwing, so the result is the
                // epoch plus offset.
                curTime = DateUtils.parseTimestamp(userEndTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
                curTime = System.currentTimeMillis();
            }
        } else {
            curTime = System.currentTimeMillis();
        }

        // Changes the shared formatter's pattern; formatMillis reapplies its own on its next call.
        DATE_TIME_FORMATTER.applyPattern(CHINESE_DATE_FORMAT);
        String endTimeDespStr = DATE_TIME_FORMATTER.format(new Date(curTime + offset));
        return endTimeDespStr;
    }
}
