package com.dravator.basic.dao.model.params.live;

/**
 * Parameters of the "live new list param" request; the field names are the keys sent to the server.
 */
public class LiveNewListParam {
}
