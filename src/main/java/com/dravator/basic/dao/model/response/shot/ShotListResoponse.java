package com.dravator.basic.dao.model.response.shot;

/**
 * Server data "shot list resoponse"; field names are the JSON keys.
 */
public class ShotListResoponse {
    private String list;
    private String pageNum;
    private String pages;

    public String getList() {
        return list;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPages() {
        return pages;
    }
}
