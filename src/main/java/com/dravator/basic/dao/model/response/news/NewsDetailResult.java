/*
 * Wraps the article, live and topic detail that a news detail request can return, exposing each
 * through a getter.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.topic.TopicDetailResult;

/**
 * Server data "news detail result"; field names are the JSON keys.
 */
public class NewsDetailResult extends BaseResponse {
    /**
     * Only getters exist, so all three start null and stay null unless filled from outside;
     * callers should check which one is present before use.
     */
    private ArticleDetailResult articleDetailResult;
    private NewsLiveBean liveDetailResult;
    private TopicDetailResult topicDetailResult;

    public ArticleDetailResult getArticleDetailResult() {
        return articleDetailResult;
    }

    public NewsLiveBean getLiveDetailResult() {
        return liveDetailResult;
    }

    public TopicDetailResult getTopicDetailResult() {
        return topicDetailResult;
    }
}
