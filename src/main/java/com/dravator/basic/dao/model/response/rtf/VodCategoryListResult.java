package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "vod category list result"; field names are the JSON keys.
 */
public class VodCategoryListResult {
    private String category;
    private String categoryId;
    private String programList;
    private int total;

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getProgramList() {
        return programList;
    }

    public int getTotal() {
        return total;
    }
}
