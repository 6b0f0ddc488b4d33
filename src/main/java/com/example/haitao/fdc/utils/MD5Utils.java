/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex through HashUtil.toHex.
 */
package com.example.haitao.fdc.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5（JDK 实现），结果为 32 位小写十六进制
 */
public class MD5Utils {

    public static String md5jdk(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return HashUtil.toHex(md.digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown as an unchecked error
            // instead of being returned.
            throw new IllegalStateException(e);
        }
    }
}
