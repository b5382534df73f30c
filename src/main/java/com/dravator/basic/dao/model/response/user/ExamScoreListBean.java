package com.dravator.basic.dao.model.response.user;

/**
 * Server data "exam score list bean"; field names are the JSON keys.
 */
public class ExamScoreListBean {
    private String list;

    public String getList() {
        return list;
    }
}
