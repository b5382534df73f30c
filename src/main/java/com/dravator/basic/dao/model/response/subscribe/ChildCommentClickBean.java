package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "child comment click bean"; field names are the JSON keys.
 */
public class ChildCommentClickBean {
    public int pageNo;
    public int pageSize;
    public String parentId;
    public int position;

    public ChildCommentClickBean(String parentId, int pageNo, int position) {
        this.parentId = parentId;
        this.pageNo = pageNo;
        this.position = position;
    }
}
