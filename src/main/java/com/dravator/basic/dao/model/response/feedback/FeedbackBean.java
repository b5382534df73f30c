package com.dravator.basic.dao.model.response.feedback;

import java.util.List;

/**
 * Server data "feedback bean"; field names are the JSON keys.
 */
public class FeedbackBean {
    private List<FeedbackAttachBean> attachList;
    private String content;
    private String createtime;
    private String replyContent;
    private String replyStatus;

    public List<FeedbackAttachBean> getAttachList() {
        return attachList;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyStatus() {
        return replyStatus;
    }
}
