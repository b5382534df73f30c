package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "create message params" call; its fields are the JSON keys sent to the server.
 */
public class CreateMessageParams {
    public String content;
    public String mediaId;
    public String userId;
}
