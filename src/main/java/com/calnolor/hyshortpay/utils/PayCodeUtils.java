/*
 * Static helpers for payment codes. They map a payment code onto a 0 to 19 slot, map a small index
 * onto a flag value, give the display name of a payment type, and test a full regex match. Each
 * mapping is a fixed switch table with no shared state, and unmapped input gives -1 or an empty
 * string.
 */
package com.calnolor.hyshortpay.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付公共判断类
 */

public class PayCodeUtils {

    /**
     * 将code 1-18/32-33转成 0-19位置
     */
    public static int toIndex(int code) {
        int index = -1;
        // The sign is dropped first, so -5 and 5 both give index 4.
        int realCode = Math.abs(code);

        // Codes 1 to 18 map to code minus one, 32 to 18 and 33 to 19, filling 0 to 19 with no gap;
        // for example code 18 gives 17.
        switch (realCode) {

            case 1:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
            case 4:
                index = 3;
                break;
            case 5:
                index = 4;
                break;
            case 6:
                index = 5;
                break;
            case 7:
                index = 6;
                break;
            case 8:
                index = 7;
                break;
            case 9:
                index = 8;
                break;
            case 10:
                index = 9;
                break;
            case 11:
                index = 10;
                break;
            case 12:
                index = 11;
                break;
            case 13:
                index = 12;
                break;
            case 14:
                index = 13;
                break;
            case 15:
                index = 14;
                break;
            case 16:
                index = 15;
                break;
            case 17:
                index = 16;
                break;
            case 18:
                index = 17;
                break;
            case 32:
                index = 18;
                break;
            case 33:
                index = 19;
                break;

            // 100 leaves index at -1, the same result as any other unlisted code.
            case 100:
                break;
        }

        return index;
    }
    /**
     * Compiles the pattern on every call, and matches() needs the whole string to match, so "\\d+"
     * fails on "12a" although find() would succeed. A malformed pattern throws
     * PatternSyntaxException and a null string throws NullPointerException.
     */
    public static boolean matchesPattern(String pattern, String string) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(string);

        return m.matches();
    }
    /*
    * 根据支付类型编码返回支付方式名称
    * */
    public static String getPayTypeName(int code) {
        // The listed codes are not contiguous (2, 10, 13 to 15, 17 to 19, 35, 41 to 58). Any other
        // code, such as 1, 3 or 16, returns the empty string, so the result is never null.
        String bankName = "";
        switch (code) {
            case 2:
                bankName = "余额支付";
                break;
            case 10:
                bankName = "骏卡支付";
                break;
            case 13:
                bankName = "中国移动";
                break;
            case 14:
                bankName = "中国联通";
                break;
            case 15:
                bankName = "中国电信";
                break;
            case 17:
                bankName = "银行卡支付";
                break;
            case 35:
                bankName = "盛大卡支付";
                break;
            case 18:
                bankName = "快捷支付";
                break;
            case 19:
                bankName = "手机银行支付";
                break;
            case 41:
                bankName = "盛大一卡通";
                break;
            case 42:
                bankName = "网易一卡通";
                break;
            case 43:
                bankName = "征途一卡通";
                break;
            case 44:
                bankName = "完美一卡通";
                break;
            case 45:
                bankName = "金山一卡通";
                break;
            case 46:
                bankName = "搜狐一卡通";
                break;
            case 47:
                bankName = "久游一卡通";
                break;
            case 48:
                bankName = "乐都一卡通";
                break;
            case 49:
                bankName = "盛科一卡通";
                break;
            case 50:
                bankName = "中广一卡通";
                break;
            case 51:
                bankName = "麒麟一卡通";
                break;
            case 52:
                bankName = "梦工厂系列";
                break;
            case 53:
                bankName = "网龙91币卡";
                break;
            case 54:
                bankName = "极光一卡通";
                break;
            case 55:
                bankName = "纵游一卡通";
                break;
            case 56:
                bankName = "多多卡";
                break;
            case 57:
                bankName = "QQ币卡";
                break;
            case 58:
                bankName = "光宇一卡通";
                break;
            default:
                break;
        }
        return bankName;
    }

    /**
     * Index 1 gives 2, 2 gives 4096 and 3 gives 1; every other index, including 0, gives -1.
     * Unlike toIndex the sign is kept, so -1 also gives -1.
     */
    public static int toFlag(int index) {
        int code = -1;
        switch (index) {
            case 1:
                code = 2;
                break;
            case 2:
                code = 4096;
                break;
            case 3:
                code = 1;
                break;
        }
        return code;
    }

}
