package com.dravator.basic.dao.model.params.news;

/**
 * Parameters of the "recommend news dislike params" request; the field names are the keys sent to the server.
 */
public class RecommendNewsDislikeParams {
    private String contentId;
    private String m2oId;
    private String reason;

    public RecommendNewsDislikeParams(String contentId, String reason) {
        this.contentId = contentId;
        this.reason = reason;
    }

    public void setM2oId(String m2oId) {
        this.m2oId = m2oId;
    }
}
