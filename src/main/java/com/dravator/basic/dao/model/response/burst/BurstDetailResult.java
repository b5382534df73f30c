/*
 * Read-only model of one burst item as the server sends it: id, title, text, a numeric state, a
 * reply, a creation time string and a list of picture strings. It extends BaseResponse and has
 * only getters, so callers cannot change any value; MyBurstResult holds a list of these with a
 * page count.
 */
package com.dravator.basic.dao.model.response.burst;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "burst detail result"; field names are the JSON keys.
 */
public class BurstDetailResult extends BaseResponse {
    private String id;
    private String title;
    private String content;
    /** 0 waiting, 1 being handled, 2 answered. */
    private int state;
    private String reply;
    private String createTime;
    private List<String> pics;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public String getReply() {
        return reply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPics() {
        return pics;
    }
}
