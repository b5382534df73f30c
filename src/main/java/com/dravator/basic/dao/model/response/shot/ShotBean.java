/*
 * Holds one shot post: its text, creation and handling times, attached files, handling state and
 * opinion, number, link and visit count. It is filled by JSON binding, and its private fields are
 * read-only through getters.
 */
package com.dravator.basic.dao.model.response.shot;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "shot bean"; field names are the JSON keys.
 */
public class ShotBean extends BaseResponse {
    private String content;
    private String createtime;
    private String dealtime;
    /**
     * This list is null when the reply has no "fileList" key, so callers need to check it before
     * iterating.
     */
    private List<ImageInfo> fileList;
    private String id;
    /**
     * msg and status are public fields with no getters, so callers read them directly.
     */
    public String msg;
    private String number;
    private String opinion;
    private int state;
    public int status;
    private String title;
    private String url;
    private int visitCount;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDealtime() {
        return dealtime;
    }

    public List<ImageInfo> getFileList() {
        return fileList;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getOpinion() {
        return opinion;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVisitCount() {
        return visitCount;
    }
}
