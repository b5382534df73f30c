package com.dravator.basic.dao.model.response.paper;

/**
 * Server data "paper article result"; field names are the JSON keys.
 */
public class PaperArticleResult {
    private String id;

    public String getId() {
        return id;
    }
}
