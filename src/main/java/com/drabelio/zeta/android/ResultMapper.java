/*
 * Maps a numeric code to a ZetaResult from ResultCode; an unknown code yields status FAIL, the raw
 * code and no message.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.api.ZetaResult;

public class ResultMapper {
    public static ZetaResult toZetaResult(int code) {
        ResultCode result = ResultCode.fromCode(code);
        if (result != null) {
            return new ZetaResult().resultStatus(result.status).resultCode(result.code).resultMessage(result.message);
        }
        return new ZetaResult().resultStatus("FAIL").resultCode(code);
    }
}
