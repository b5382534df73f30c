package cn.lansatec.sdk.entity.ocr;

import cn.lansatec.BankCardInfo2;

/**
 * The result of reading a bank card: the fields read, the result code (0 on success) and the card
 * image they were read from.
 */
public class BankCardInfo {
    public final BankCardInfo2 fields;
    public final int code;
    public final byte[] cardData;

    public BankCardInfo(BankCardInfo2 fields, int code, byte[] cardData) {
        this.fields = fields;
        this.code = code;
        this.cardData = cardData;
    }
}
