package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

/**
 * Server data "add comment response"; field names are the JSON keys. data is the comment as
 * stored.
 */
public class AddCommentResponse extends CommonResponse {
    private CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
