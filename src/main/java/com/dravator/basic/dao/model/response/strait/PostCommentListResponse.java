package com.dravator.basic.dao.model.response.strait;

import java.util.List;

/**
 * Server data: a page of the comments of a community post; field names are the JSON keys.
 */
public class PostCommentListResponse {
    private List<PostCommentData> list;

    public List<PostCommentData> getList() {
        return list;
    }
}
