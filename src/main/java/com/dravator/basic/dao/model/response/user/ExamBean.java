package com.dravator.basic.dao.model.response.user;

/**
 * Server data "exam bean"; field names are the JSON keys.
 */
public class ExamBean {
    private String ryredirect;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getRyredirect() {
        return ryredirect;
    }
}
