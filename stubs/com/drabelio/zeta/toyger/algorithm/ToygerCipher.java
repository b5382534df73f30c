package com.drabelio.zeta.toyger.algorithm;

/**
 * Stand-in for the cipher half of the native face/document engine, which is not on this machine.
 * No licence is ever accepted (code 20005, ResultCode's "init error": the engine cannot start);
 * nothing can be decrypted or encrypted without the engine (code 20007, "encrypt error").
 */
final class ToygerCipher {
    static final int INIT_ERROR = 20005;
    static final int CIPHER_ERROR = 20007;

    private ToygerCipher() {
    }

    static TGCipherResult run(String content, int type) {
        if (type == TGCipherType.TGCipherTypeValidLicense.getType()) {
            return new TGCipherResult(INIT_ERROR, null);
        }
        return new TGCipherResult(CIPHER_ERROR, null);
    }
}
