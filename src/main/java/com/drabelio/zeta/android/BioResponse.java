package com.drabelio.zeta.android;

/**
 * The result a capture screen sends back to its session: a code, or a sub-code that stands in
 * for it when one is set (sendResponseWithSubcode).
 */
public class BioResponse {
    private int code;
    private int subCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    /** The sub-code when one was set, else the code. */
    public int getResultCode() {
        return subCode != 0 ? subCode : code;
    }
}
