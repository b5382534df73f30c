package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "topic children article params" request; the field names are the keys sent to the server.
 */
public class TopicChildrenArticleParams extends BaseParam {
    private String groupId;
    private String groupJsonPath;
    private int pageNum;
    private int pageSize;
    private long version;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupJsonPath(String groupJsonPath) {
        this.groupJsonPath = groupJsonPath;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
