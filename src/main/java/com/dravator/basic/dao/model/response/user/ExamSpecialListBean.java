package com.dravator.basic.dao.model.response.user;

/**
 * Server data "exam special list bean"; field names are the JSON keys.
 */
public class ExamSpecialListBean {
    private String list;

    public String getList() {
        return list;
    }
}
