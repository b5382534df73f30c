package com.dravator.basic.dao.model.response.news;

/**
 * Server data "articles txt info bean"; field names are the JSON keys.
 */
public class ArticlesTxtInfoBean {
    private String title;
    private String txt;

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }
}
