package com.dravator.basic.dao.model.params.hz;

/**
 * Parameters of the "e card param" request; the field names are the keys sent to the server.
 */
public class ECardParam {
}
