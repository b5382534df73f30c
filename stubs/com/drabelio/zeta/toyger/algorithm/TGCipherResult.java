package com.drabelio.zeta.toyger.algorithm;

/**
 * Stand-in for the face engine's cipher result: a code (0 is success) and the text it produced.
 */
public class TGCipherResult {
    public int cipherCode;
    public String cipherContent;

    public TGCipherResult(int cipherCode, String cipherContent) {
        this.cipherCode = cipherCode;
        this.cipherContent = cipherContent;
    }
}
