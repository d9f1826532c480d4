/*
 * Packs and unpacks the numeric fields of a packet header and converts between bytes, text and hex
 * strings, the hex helpers delegating to hutool's HexUtil with UTF-8 for text.
 */
package com.edu.card.netty.utils;

import cn.hutool.core.util.HexUtil;

import com.edu.common.util.PubUtils;

import java.nio.charset.StandardCharsets;

/**
 * 字节, 数字与十六进制字符串转换工具
 */
public class ConvertCodeUtil {

    /**
     * 4个字节转int, 低位在前
     */
    public static int bytesToIntByLow(byte[] bytes, int offset) {
        // Masking with 0xff stops negative bytes from sign-extending; 0x10,0,0,0 gives 16 and 0xff
        // four times gives -1. offset+3 must lie inside the array.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }

    /**
     * int转4个字节, 低位在前
     */
    public static byte[] intToBytesByLow(int value) {
        // Each cast keeps the low eight bits of its shift, so 300 (0x12C) gives 0x2C, 0x01, 0, 0.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * 包头中的两个crc字节转short, 高位在前
     */
    public static short getCrcShort(byte high, byte low) {
        // High 0x12 and low 0x34 give 0x1234; values above 0x7fff come back negative as a short.
        return (short) ((high & 0xff) << 8 | (low & 0xff));
    }

    /**
     * crc转包头中的两个字节, 高位在前
     */
    public static byte[] crcShortToByte(short crc) {
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }

    public static String receiveHexToString(byte[] bytes) {
        // Null and empty arrays both give null, not an empty string, because PubUtils.isNull
        // treats a zero-length array as empty.
        return PubUtils.isNull(bytes) ? null : HexUtil.encodeHexStr(bytes);
    }

    public static String hexStringToString(String hex) {
        return HexUtil.decodeHexStr(hex, StandardCharsets.UTF_8);
    }

    public static String stringToHexString(String text) {
        return HexUtil.encodeHexStr(text, StandardCharsets.UTF_8);
    }

    public static byte[] hexStringToBytes(String hex) {
        return HexUtil.decodeHex(hex);
    }
}
