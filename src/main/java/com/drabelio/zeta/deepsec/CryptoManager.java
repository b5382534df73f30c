/*
 * Computes MD5 digests as lowercase hex; the key, IV and public-key fields are plain holders with
 * no logic of their own.
 */
package com.drabelio.zeta.deepsec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;

public class CryptoManager {
  public static final String TAG = "CryptoManager";

  public static final int KEY_LENGTH = 16;
  public byte[] keyBytes;
  public byte[] ivBytes;
  public RSAPublicKey publicKey;
  public boolean enabled = true;

  /**
   * 返回内容的 MD5 小写十六进制字符串
   */
  public static String md5Hex(byte[] content) {
    StringBuilder md5String = new StringBuilder();
    MessageDigest md5 = null;
    try {
      md5 = MessageDigest.getInstance("MD5");
      md5.update(content);
    } catch (NoSuchAlgorithmException e) {
    }
    if (md5 != null) {
      char[] format = { '%', '0', '2', 'X' };
      String formatString = String.valueOf(format, 0, format.length);
      for (byte bit : md5.digest()) {
        md5String.append(String.format(formatString, bit));
      }
    }
    return md5String.toString().toLowerCase();
  }
}
