package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "is need merge params" request; the field names are the keys sent to the server.
 */
public class IsNeedMergeParams {
}
