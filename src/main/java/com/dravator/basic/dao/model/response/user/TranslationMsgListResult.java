package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "translation message list result": one page of the translation service's messages
 * to the user's phone; field names are the JSON keys.
 */
public class TranslationMsgListResult extends BaseResponse {
    private List<TranslationMsgListBean> list;

    public List<TranslationMsgListBean> getList() {
        return list;
    }
}
