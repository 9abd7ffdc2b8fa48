/*
 * Encrypts and decrypts byte arrays with AES/ECB/PKCS7Padding through the "BC" provider, using a
 * key that createKey derives from a string. Both methods build the key and the cipher the same
 * way, so data encrypted under a name decrypts only with the same name.
 */
package com.pelrorex.tryfits.common.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher{
    /**
     * Cipher.getInstance throws if no provider named "BC" is registered; every failure propagates
     * as Exception.
     */
    public static byte[] encrypt(String name, String path, byte[] cipherByte) throws Exception {
        byte[] result;
        SecretKeySpec skeySpec = createKey(name);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        // 用密钥初始化Cipher对象
        cipher.init(cipher.ENCRYPT_MODE, skeySpec);
        // 加密
        result = cipher.doFinal(cipherByte);
        return result;
    }

    public static byte[] decrypt(String name, String path, byte[] cipherByte) throws Exception {
        byte[] result;
        // 生成密钥
        SecretKeySpec skeySpec = createKey(name);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        // 用密钥初始化Cipher对象
        cipher.init(cipher.DECRYPT_MODE, skeySpec);
        // 真正开始解密操作
        result = cipher.doFinal(cipherByte);
        return result;
    }

    /**
     * The name is written twice, then padded with '0' or cut to 16 chars: "abc" becomes "abcabc",
     * then "abcabc0000000000". A 10-char name keeps the first 16 of its 20 chars.
     */
    private static SecretKeySpec createKey(String keyName) {
        StringBuilder key = new StringBuilder(keyName);
        key.append(keyName);

        while (key.length() < 16) {
            key.append("0");
        }
        if (key.length() > 16) {
            key.setLength(16);
        }

        // getBytes uses the platform default charset, so the key is 16 bytes (AES-128) only when
        // every char encodes to one byte.
        byte[] keyByte = key.toString().getBytes();
        return new SecretKeySpec(keyByte, "AES");
    }
}
