package com.dravator.basic.dao.model.params.hz;

/**
 * Request body of the "e card param" call; its fields are the JSON keys sent to the server.
 */
public class ECardParam {
}
