package com.dravator.basic.dao.model.params.txlive;

/**
 * Request body of the "get live detail params" call; its fields are the JSON keys sent to the server.
 */
public class GetLiveDetailParams {
}
