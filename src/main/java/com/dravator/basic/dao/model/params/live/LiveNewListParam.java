package com.dravator.basic.dao.model.params.live;

/**
 * Request body of the "live new list param" call; its fields are the JSON keys sent to the server.
 */
public class LiveNewListParam {
}
