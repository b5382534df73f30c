/*
 * Carries the values of one topic-article request (a detail JSON path, a page number, a page size
 * and a topic id) on top of whatever BaseParam holds, each through a plain getter and setter with
 * no checks.
 */
package com.dravator.basic.dao.model.params.topic;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "topic article params" request; the field names are the keys sent to the server.
 */
public class TopicArticleParams extends BaseParam {
    private String detailJsonPath;
    /**
     * Both paging values are ints, so each stays 0 until its setter is called.
     */
    private int pageNum;
    private int pageSize;
    private String topicId;

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
