package com.alipay.blueshield;

import android.content.Context;

/** Stand-in for the trusted-terminal SDK's static crypto module: encrypts with stored keys. */
public interface IStaticCryptoModule {

    int initialize(Context context);

    int finitialize();

    byte[] encrypt(int type, String keyName, byte[] data, String extra);

    byte[] decrypt(int type, String keyName, byte[] data, String extra);

    byte[] encryptBase64(int type, String keyName, byte[] data, String extra);

    byte[] decryptBase64(int type, String keyName, byte[] data, String extra);

    String encryptStringBase64(int type, String keyName, String data, String extra);

    String decryptStringBase64(int type, String keyName, String data, String extra);
}
