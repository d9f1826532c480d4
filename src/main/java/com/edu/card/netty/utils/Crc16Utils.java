/*
 * Computes a 16-bit CRC with polynomial 0x1021 and initial value 0, four bits at a time through a
 * 16-entry table. CardDecoder uses it to check and stamp encrypted packet bodies.
 */
package com.edu.card.netty.utils;

/**
 * Crc16计算工具类
 */
public class Crc16Utils {

    private static int[] crc_ta = {
            0x0000, 0x1021, 0x2042, 0x3063,
            0x4084, 0x50a5, 0x60c6, 0x70e7,
            0x8108, 0x9129, 0xa14a, 0xb16b,
            0xc18c, 0xd1ad, 0xe1ce, 0xf1ef};

    /***
     * 计算字节数组的crc16校验值
     *
     * @param data 待计算的字节数组
     * @return crc16校验值
     */
    public static short crc16(byte[] data) {
        byte da;
        short crc = 0;
        int i = 0;
        int len = data.length;
        while (len-- != 0) // 此算法通过以4位为单位为计算crc值
        {
            // Each byte is folded in high nibble first, then low nibble. The & 0x0f keeps only the
            // 16-bit crc's top nibble despite sign extension. An empty array returns 0.
            da = (byte) (crc >>> 12);
            crc <<= 4;
            crc ^= crc_ta[(da ^ (data[i] >>> 4)) & 0x0f];
            da = (byte) (crc >>> 12);
            crc <<= 4;
            crc ^= crc_ta[(da ^ data[i]) & 0x0f];
            i++;
        }
        return crc;
    }
}
