package com.drabelio.zeta.api;

/**
 * The outcome of a verification: a status ("SUCCESS" or "FAIL"), a code (10000 on success) and
 * a message. The setters return this, for chaining.
 */
public class ZetaResult {
    public String resultStatus;
    public int resultCode;
    public String resultMessage;

    public ZetaResult resultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
        return this;
    }

    public ZetaResult resultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public ZetaResult resultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
        return this;
    }
}
