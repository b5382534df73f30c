package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "exam special list bean"; field names are the JSON keys.
 */
public class ExamSpecialListBean extends BaseResponse {
    private List<ExamSpecialBean> list;

    public List<ExamSpecialBean> getList() {
        return list;
    }
}
