/*
 * Wraps javax.crypto AES for Base64 text: CBC decryption with or without PKCS5 padding, CBC and
 * default-mode encryption, and a helper that decrypts only values that do not look plain. Keys and
 * IVs are the raw bytes of the given strings, so their lengths must suit AES (16, 24 or 32 bytes
 * for a key, 16 for an IV) or init throws. On a caught exception the decrypt methods return null,
 * encryptCbcWithKey returns the Base64 of zero bytes, and encryptEcbWithKey returns null.
 */
package app.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes 加解密工具类
 */
public class AesUtils {

    /**
     * 解密
     * @param enStr   被加密数据
     * @param enKey   密钥
     * @return data   
     */
    public static String decryptCbc(String enStr, String enKey,String salt) {
        // Base64-decodes the input, builds a CBC cipher from the key and salt bytes and decrypts.
        // A zero-byte result hands back the input unchanged. Bad Base64, a wrong key or IV length,
        // or padding that does not strip all end in null; a final block that fails PKCS5
        // unpadding, for example, throws BadPaddingException.
        String result = null;
        try {
            byte[] input = Base64.decode(enStr, Base64.DEFAULT);
            SecretKeySpec key = new SecretKeySpec(enKey.getBytes(), "AES");
            // 使用CBC模式，需要一个向量iv
            IvParameterSpec iv = new IvParameterSpec(salt.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] data = cipher.doFinal(input);
            if (data == null || data.length == 0)
                result = enStr;
            else {
                result = new String(data, "UTF-8");
            }
        } catch (IllegalArgumentException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            result = null;
        }
        return result;
    }

    /**
     * 解密
     * @param enStr   被加密数据
     * @param enKey   密钥
     * @return data   
     */
    public static String decryptCbcNoPadding(String enStr, String enKey,String salt) {
        // Follows the same flow as decryptCbc without removing padding. The decoded input must be
        // a whole number of 16-byte blocks, or IllegalBlockSizeException gives null, and any pad
        // bytes stay in the returned UTF-8 text.
        String result = null;
        try {
            byte[] input = Base64.decode(enStr, Base64.DEFAULT);
            SecretKeySpec key = new SecretKeySpec(enKey.getBytes(), "AES");
            // 使用CBC模式，需要一个向量iv
            IvParameterSpec iv = new IvParameterSpec(salt.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] data = cipher.doFinal(input);
            if (data == null || data.length == 0)
                result = enStr;
            else {
                result = new String(data, "UTF-8");
            }
        } catch (IllegalArgumentException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            result = null;
        }
        return result;
    }

    /**
     * 判断是否加密，是则解密
     * @param enStr   被加密数据
     * @param enKey   密钥
     * @return data
     */
    public static String decryptIfEncrypted(String enStr, String enKey) {
        // Decryption is tried only on non-empty text that is not an http or https URL and lacks a
        // fixed marker prefix. A null or empty decryption result keeps the original string.
        if (!TextUtils.isEmpty(enStr) && !URLUtil.isNetworkUrl(enStr) && !enStr.startsWith("MediaConvergenceXinhua")) {
            String decryptUrl = AesUtils.decryptCbc(enStr, enKey, "");
            if (!TextUtils.isEmpty(decryptUrl)) {
                enStr = decryptUrl;
            }
        }
        return enStr;
    }

    public static String encryptCbc(String str) {
        return encryptCbcWithKey(str, "", "");
    }

    public static String encryptCbcWithKey(String str, String key, String iv) {
        byte[] data = new byte[0];
        try {
            byte[] srcBuff = str.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            data = cipher.doFinal(srcBuff);
        } catch (IllegalArgumentException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            LogUtils.logStatistic("encrypt: " + e.toString());
        }
        // Also reached after a caught exception, when data is still the empty array from its
        // declaration.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String encryptEcb(String str) {
        return encryptEcbWithKey(str, "");
    }

    public static String encryptEcbWithKey(String str, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            // The bare "AES" name leaves mode and padding to the provider's default.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] resultByte = cipher.doFinal(str.getBytes("UTF-8"));

            String encryptString = Base64.encodeToString(resultByte, Base64.DEFAULT);
            encryptString = encryptString.replaceAll("", "");
            return encryptString;
        } catch (Exception e) {
            return null;
        }
    }

}
