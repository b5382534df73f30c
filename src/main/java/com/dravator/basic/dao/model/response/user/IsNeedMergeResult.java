package com.dravator.basic.dao.model.response.user;

/**
 * Server data "is need merge result"; field names are the JSON keys.
 */
public class IsNeedMergeResult extends com.dravator.basic.common.base.BaseResponse {
    private int isReg;
    public int status;

    public int getIsReg() {
        return isReg;
    }
}
