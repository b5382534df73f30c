package com.drabelio.zeta.toyger.algorithm;

/**
 * Stand-in for the face engine's cipher operations, passed to toygerCipher by number.
 */
public enum TGCipherType {
    TGCipherTypeValidLicense(0),
    TGCipherTypeDecryptSecurityConfig(1),
    TGCipherTypeEncryptRedData(2);

    private final int type;

    TGCipherType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
