package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "topic conv response"; field names are the JSON keys.
 */
public class TopicConvResponse {
    private TopicData obj;

    public TopicData getObj() {
        return obj;
    }
}
