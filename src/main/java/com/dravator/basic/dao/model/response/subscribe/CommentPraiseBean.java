package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "comment praise bean"; field names are the JSON keys. count is the comment's like
 * count after the like or unlike.
 */
public class CommentPraiseBean extends BaseResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
