package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "query question detail params" call; its fields are the JSON keys sent to the server.
 */
public class QueryQuestionDetailParams {
    public String id;
    public String mediaId;
    public String userId;
}
