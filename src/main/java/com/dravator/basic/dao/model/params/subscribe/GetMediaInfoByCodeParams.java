package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "get media info by code params" call; its fields are the JSON keys sent to the server.
 */
public class GetMediaInfoByCodeParams {
}
