/*
 * Computes MD5 digests of bytes or strings and renders them as lowercase hex, two characters per
 * byte. Each call gets a new MessageDigest.
 */
package com.pelrorex.tryfits.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    static MessageDigest getMessageDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] digest(byte[] value) {
        return getMessageDigest().digest(value);
    }

    public static byte[] digestString(String value) {
        // getBytes uses the platform default charset.
        return digest(value.getBytes());
    }

    public static String md5Hex(String value) {
        return toHex(digestString(value));
    }

    public static String toHex(byte[] data) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // The shift and mask take the high nibble, so byte 0xA5 becomes "a5".
            result.append("0123456789abcdef".charAt((data[i] >>> 4) & 0x0F));
            result.append("0123456789abcdef".charAt(data[i] & 0x0F));
        }
        return result.toString();
    }
}
