package com.dravator.basic.dao.model.response.user;

/**
 * Server data "exam special bean"; field names are the JSON keys.
 */
public class ExamSpecialBean {
    private String url;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
