/*
 * Turns binary data or a raw Android resource into an MD5 digest, and rebuilds RSA keys from
 * Base64 text. getResMD5 reads the whole resource into memory, hashes it through bytes2md5 and
 * renders the 16-byte digest as 32 uppercase hex characters. The two key loaders decode Base64,
 * wrap the bytes in a PKCS#8 (private) or X.509 (public) key spec and let a KeyFactory build the
 * key. Their failures leave through sneakyThrow as checked exceptions that no signature declares.
 */
package cn.obdavio.sdk.zallero.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Package: cn.obdavio.sdk.zallero.util
 * Class: cn.obdavio.sdk.zallero.util.EncryptUtil
 * Desc: [用来计算二进制数据的MD5]
 */
public class EncryptUtil {

    /**
     * Returns the 16-byte MD5 digest of the whole array, or null when the platform has no MD5
     * provider, so callers must check for null.
     */
    public static byte[] bytes2md5(byte[] bytes) {
        try {
            //创建信息摘要器
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            //开启指纹提取
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取资源的MD5值
     */
    public static String getResMD5(Context context, int resId) {
        // Returned as it is when bytes2md5 yields null, so an empty string signals that hashing
        // was unavailable.
        String md5 = "";

        byte[] buffer = new byte[16384];
        int len = -1;
        InputStream is = context.getResources().openRawResource(resId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Copies the resource in chunks of up to 16 KB until read reports -1; a read error is
            // logged, and the bytes copied before it are still hashed below.
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }

            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        byte[] bytes = bytes2md5(baos.toByteArray());
        if (bytes == null) {
            return md5;
        }
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        char[] resultChars = new char[bytes.length * 2];
        int k = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte byte0 = bytes[i];
            //高四位(无符号右移)与低四位各转为一个十六进制字符
            int a = (byte0 & 0x0F);
            // Example: byte 0xAB (-85) gives (0xAB & 0xFF) >>> 4 = 10, so 'A', and 0xAB & 0x0F =
            // 11, so 'B'; masking with 0xFF first stops the sign-extended int from giving an
            // out-of-range index.
            resultChars[k++] = hexDigits[(byte0 & 0xFF) >>> 4];
            resultChars[k++] = hexDigits[a];
        }

        md5 = new String(resultChars);

        return md5;
    }

    public static PrivateKey loadRSAPrivateKey(String secretRsaEncoded) {
        PrivateKey privateKey = null;
        try {
            byte[] secretRsa = Base64.decode(secretRsaEncoded, Base64.DEFAULT);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(secretRsa);
            privateKey = factory.generatePrivate(pkcs8KeySpec);
        } catch (NoSuchAlgorithmException e) {
            // Each failure is rethrown as a plain checked Exception with a short message, so the
            // caught exception and its stack trace are not passed on.
            throw sneakyThrow(new Exception("无此算法"));
        } catch (InvalidKeySpecException e) {
            throw sneakyThrow(new Exception("私钥非法"));
        } catch (NullPointerException e) {
            throw sneakyThrow(new Exception("私钥数据为空"));
        }
        return privateKey;
    }

    /**
     * 加载RSA公钥
     */
    public static PublicKey loadRSAPublicKey(String publicRsa) {
        PublicKey publicKey = null;
        try {
            byte[] buffer = Base64.decode(publicRsa, Base64.DEFAULT);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(new Exception("无此算法"));
        } catch (InvalidKeySpecException e) {
            throw sneakyThrow(new Exception("公钥非法"));
        } catch (NullPointerException e) {
            throw sneakyThrow(new Exception("公钥数据为空"));
        }
        return publicKey;
    }

    /**
     * 抛出受检异常而无需在方法签名中声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked Throwable leaves unchanged while the
        // compiler infers an unchecked T at each call; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...), since the method never returns.
        throw (T) thrown;
    }
}
