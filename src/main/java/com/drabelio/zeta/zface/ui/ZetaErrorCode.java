package com.drabelio.zeta.zface.ui;

/**
 * Why a face scan ends without a result. The order matters: ZFaceGroupActivity maps the first
 * five by ordinal to its result codes; the user leaving ends with the SDK's "user exit".
 */
public enum ZetaErrorCode {
    Zeta_Error_Timeout(20008),
    Zeta_Error_Image_Quality(20009),
    Zeta_Error_Action(20010),
    Zeta_Error_Server_Busy(20012),
    Zeta_Error_Init_Failed(20006),
    Zeta_Error_User_Cancel(20013);

    private final int errorCode;

    ZetaErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
