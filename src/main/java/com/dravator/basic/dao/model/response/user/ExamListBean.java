package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "exam list bean"; field names are the JSON keys.
 */
public class ExamListBean extends BaseResponse {
    private List<ExamBean> list;

    public List<ExamBean> getList() {
        return list;
    }
}
