/*
 * Streams a file through MD5 and turns the digest into lowercase hex; toHex is shared with
 * MD5Utils.
 */
package com.example.haitao.fdc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件摘要
 */
public class HashUtil {

    /**
     * 文件内容的 MD5（32 位小写十六进制），读不到文件时为 null
     */
    public static String getMD5String(File file) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is read in 8 KB chunks, so large files are never held in memory whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return toHex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Always closes the stream; an error while closing is ignored so it can't replace the
            // result already computed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
            // digits: byte -1 gives "ff" and byte 10 gives "0a", so a 16-byte MD5 gives 32
            // characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
