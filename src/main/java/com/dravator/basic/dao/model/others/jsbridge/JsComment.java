package com.dravator.basic.dao.model.others.jsbridge;

/**
 * Data holder "js comment"; field names are the JSON keys where it comes from JSON.
 */
public class JsComment {
    private String method;
    private JsCommentParam param;

    public JsComment(String method, JsCommentParam param) {
        this.method = method;
        this.param = param;
    }
}
