/*
 * Read-only site info: an id, a description, a version JSON path, the int isOpenPaiPai and a
 * nested TopNewsInfo, all filled by the JSON parser by key.
 */
package com.dravator.basic.dao.model.response.main;

/**
 * Server data "request site info result"; field names are the JSON keys.
 */
public class RequestSiteInfoResult {
    private String id;
    private TopNewsInfo topNewsInfo;
    private String versionJsonPath;
    private int isOpenPaiPai;
    private String description;

    public String getId() {
        return id;
    }

    public TopNewsInfo getTopNewsInfo() {
        return topNewsInfo;
    }

    public String getVersionJsonPath() {
        return versionJsonPath;
    }

    public int getIsOpenPaiPai() {
        return isOpenPaiPai;
    }

    public String getDescription() {
        return description;
    }
}
