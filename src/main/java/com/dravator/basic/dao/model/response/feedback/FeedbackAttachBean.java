package com.dravator.basic.dao.model.response.feedback;

/**
 * Server data "feedback attach bean"; field names are the JSON keys.
 */
public class FeedbackAttachBean {
    private String path;

    public String getPath() {
        return path;
    }
}
