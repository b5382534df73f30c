package com.dravator.basic.dao.model.others.jsbridge;

import com.dravator.basic.dao.model.response.news.CommentBean;

/**
 * Data holder "js comment param"; field names are the JSON keys where it comes from JSON.
 */
public class JsCommentParam {
    private CommentBean comment;

    public JsCommentParam(CommentBean comment) {
        this.comment = comment;
    }
}
