package com.dravator.basic.dao.model.response.user;

/**
 * Server data "exam list bean"; field names are the JSON keys.
 */
public class ExamListBean {
    private String list;

    public String getList() {
        return list;
    }
}
