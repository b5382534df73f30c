package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "vod category list result"; field names are the JSON keys.
 */
public class VodCategoryListResult {
    private String category;
    private String categoryId;
    private java.util.List<ProgramBean> programList;
    private int total;

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public java.util.List<ProgramBean> getProgramList() {
        return programList;
    }

    public int getTotal() {
        return total;
    }
}
