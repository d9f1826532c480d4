/*
 * Encrypts and decrypts device traffic with one DES cipher built once from a fixed eight-byte
 * ASCII key and shared by all callers.
 */
package com.edu.card.netty.utils;

import cn.hutool.crypto.CryptoException;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.DES;

import java.nio.charset.StandardCharsets;

/**
 * 通信数据DES加解密 (DES/ECB/PKCS5Padding)
 */
public class CardDesUtils {

    //密钥
    private static final byte[] KEY = "EduCard1".getBytes(StandardCharsets.US_ASCII);

    private static final DES DES = SecureUtil.des(KEY);

    public static byte[] encode(byte[] bytes) {
        // PKCS5 padding always adds at least one byte, so an 11-byte header encrypts to 16 bytes
        // and a 20-byte body to 24.
        return DES.encrypt(bytes);
    }

    /**
     * @return 解密后的字节, 无法解密时返回null
     */
    public static byte[] decode(byte[] bytes) {
        try {
            // Input that cannot be decrypted, such as a length that is not a multiple of 8, raises
            // CryptoException, which becomes null for the caller.
            return DES.decrypt(bytes);
        } catch (CryptoException e) {
            return null;
        }
    }
}
