package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "request m comment list params" request; the field names are the keys sent to the server.
 */
public class RequestMCommentListParams {
}
