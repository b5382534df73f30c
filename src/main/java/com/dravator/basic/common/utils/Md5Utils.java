/*
 * Turns text into lowercase MD5 hex: md5 hashes once using the platform default charset, and
 * md5WithSaltAndRounds hashes UTF-8 salt plus data and then re-hashes the digest rounds - 1 more
 * times. Both return null when an exception occurs, and md5 returns an empty string for null or
 * empty input.
 */
package com.dravator.basic.common.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * MD5加密工具
 */
public class Md5Utils {

    public static String md5(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return "";
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(txt.getBytes());
            // MD5 的计算结果是一个 128 位的长整数，
            // 用字节表示就是 16 个字节
            byte[] md = mdTemp.digest();
            // 每个字节用 16 进制表示的话，使用两个字符，
            // 表示成 16 进制需要 32 个字符
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // Splits each byte into high and low nibbles; the 0xf mask drops the sign bits
                // that >>> keeps for negative bytes, so byte 0xAB gives 'a' then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5WithSaltAndRounds(String data, String salt, int rounds) {
        // A null data makes getBytes throw, and the catch turns that into a null result.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (salt != null) {
                digest.reset();
                // Feeding the salt first means digest(data) hashes salt followed by data in one
                // pass.
                digest.update(salt.getBytes(StandardCharsets.UTF_8));
            }
            byte[] byteDataToHash = digest.digest(data.getBytes(StandardCharsets.UTF_8));
            // Each pass re-hashes the previous 16-byte digest; rounds of 1 or less leaves the
            // single salted hash, while rounds 3 hashes three times in total.
            for (int i = 0; i < rounds - 1; i++) {
                digest.reset();
                byteDataToHash = digest.digest(byteDataToHash);
            }
            return HexUtils.toHex(byteDataToHash).toLowerCase(Locale.ROOT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
