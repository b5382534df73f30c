package com.dravator.basic.dao.model.response.paper;

import java.io.Serializable;

/**
 * Server data "paper article result"; field names are the JSON keys.
 */
public class PaperArticleResult implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
