/*
 * Date helpers that convert between second or millisecond timestamps and fixed China-locale text
 * patterns.
 */
package com.example.haitao.fdc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat per call, because instances are not thread-safe and so can't be
        // shared between calls.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 日期文字 "yyyy-MM-dd HH:mm:ss" 转为秒级时间戳文字；解析不了时为 "0"
     */
    public static String data(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            // Milliseconds divided by 1000 with integer truncation, giving whole seconds as text.
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that can't be parsed is turned into "0" instead of throwing.
            return "0";
        }
    }

    /**
     * 今天的日期，如 20180601（图片按日期分目录）
     */
    public static String getDateString() {
        return format(new Date(), "yyyyMMdd");
    }

    /**
     * 毫秒时间戳按给定格式显示
     */
    public static String getDateToString(long milliseconds, String pattern) {
        return format(new Date(milliseconds), pattern);
    }

    /**
     * 毫秒时间戳文字 → "yyyy-MM-dd HH:mm:ss"
     */
    public static String getFormatedDateTime(String milliseconds) {
        // Long.parseLong throws NumberFormatException for text that isn't a whole number; this
        // method and the ones below don't catch it.
        return format(new Date(Long.parseLong(milliseconds)), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒时间戳文字 → "yyyy-MM-dd HH:mm"
     */
    public static String getFormatedTime(String milliseconds) {
        return format(new Date(Long.parseLong(milliseconds)), "yyyy-MM-dd HH:mm");
    }

    /**
     * 秒级时间戳文字 → "yyyy-MM-dd HH:mm"
     */
    public static String timet(String seconds) {
        // The input is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects, e.g. "60" becomes 60000 ms.
        return format(new Date(Long.parseLong(seconds) * 1000), "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒时间戳 → "yyyy-MM-dd"
     */
    public static String timetodate(long milliseconds) {
        return format(new Date(milliseconds), "yyyy-MM-dd");
    }
}
