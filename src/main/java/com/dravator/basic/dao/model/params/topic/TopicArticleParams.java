package com.dravator.basic.dao.model.params.topic;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "topic article params" request; the field names are the keys sent to the server.
 */
public class TopicArticleParams extends BaseParam {
    private String detailJsonPath;
    private String pageNum;
    private String pageSize;
    private String topicId;

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
