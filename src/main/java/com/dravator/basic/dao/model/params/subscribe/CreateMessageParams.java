package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "create message params" request; the field names are the keys sent to the server.
 */
public class CreateMessageParams {
    public String content;
    public String mediaId;
    public String userId;
}
