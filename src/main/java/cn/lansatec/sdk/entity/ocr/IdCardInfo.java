package cn.lansatec.sdk.entity.ocr;

import cn.lansatec.IdCardOutput;

/**
 * The result of reading an identity card: the fields read and the result code (0 on success).
 */
public class IdCardInfo {
    public final IdCardOutput fields;
    public final int code;

    public IdCardInfo(IdCardOutput fields, int code) {
        this.fields = fields;
        this.code = code;
    }
}
