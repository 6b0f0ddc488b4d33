/*
 * Encrypts data with a caller-named javax.crypto algorithm and returns the ciphertext as lowercase
 * hex. The String overload turns key and data into bytes and passes them to the byte overload,
 * which builds a SecretKeySpec and Cipher and runs doFinal. The String overload then hex-encodes
 * that result with BytesToHexString. Null or empty inputs give null, while cipher failures
 * propagate as exceptions.
 */
package com.example.haitao.fdc.lookforclothnew.other;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 名称：algo_AES
 * 说明：AES微码类
 * 注释：AES Advanced Encryption Standard
 */
public class algo_AES {
    /**
     * Send Code by AES.
     *
     * @param algorithm Encode algorithm with AES
     * @param string1   AES Key string
     * @param string2   Data string need be encoded
     * @return AES encoded data as hex string
     */
    public static String Encode(String algorithm, String string1, String string2) throws Exception {
        if (algorithm == null || algorithm.isEmpty() || string1 == null || string1.isEmpty() || string2 == null || string2.isEmpty())
            return null;
        String result = null;
        byte[] bytes1 = null;
        byte[] bytes2 = null;
        try {
            // getBytes() uses the platform default charset, so the same key string can produce
            // different key bytes, and a different key length, on platforms with different
            // defaults.
            bytes1 = string1.getBytes();
            bytes2 = string2.getBytes();
        } catch (Exception exception) {
            if (TekInfo.getInstance() != null) {
                new StringBuilder().append("UnsupportedEncodingException when transfer string to bytes")
                        .append(" using UTF-8[string1=").append(string2).append(", string2=").append(string1)
                        .append("]! - ").append(exception.getMessage());
            }
            bytes1 = null;
            bytes2 = null;
        }
        if (bytes1 != null && bytes1.length > 0 && bytes2 != null && bytes2.length > 0) {
            byte[] bytes = Encode(algorithm, bytes1, bytes2);
            if (bytes != null) {
                result = BytesToHexString(bytes);
            }
        }
        return result;
    }

    /**
     * Send Code by AES.
     *
     * @param algorithm Encode algorithm with AES
     * @param bytes1    Key bytes
     * @param bytes2    Data bytes need be encoded
     * @return AES encoded data
     */
    public static byte[] Encode(String algorithm, byte[] bytes1, byte[] bytes2) throws Exception {
        if (algorithm == null || algorithm.length() <= 0 || bytes1 == null || bytes1.length <= 0 || bytes2 == null || bytes2.length <= 0)
            return null;
        // The key bytes are used directly, with no hashing or padding, so for AES the key string
        // must encode to exactly 16, 24 or 32 bytes or cipher.init throws InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes1,algorithm);
        // Cipher object actually completes encryption.
        Cipher cipher = Cipher.getInstance(algorithm);
        // Initialize Cipher object in encryption mode with the key.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        // 执行加密操作，execute Encode operation
        byte[] encrypted = cipher.doFinal(bytes2);
        return encrypted;
    }


    /**
     * Convert bytes array to hex string.
     *
     * @param bytes
     * @return
     */
    public static String BytesToHexString(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each byte becomes exactly two hex digits. Masking with 0xf after the shift drops the
            // sign bits added when a negative byte widens to int. Example: byte 0xAB (-85) widens
            // to 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf leaves a; the low nibble gives b,
            // so the output is "ab".
            for (int i = 0; i < bytes.length; i++) {
                // high nibble first, then low nibble
                stringBuilder.append(Integer.toHexString(bytes[i] >>> 4 & 0xf));
                stringBuilder.append(Integer.toHexString(bytes[i] & 0xf));
            }
            return stringBuilder.toString();
        }
        // Null or empty input returns null, not an empty string.
        return null;
    }

}
