package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "al im addr response"; field names are the JSON keys.
 */
public class ALImAddrResponse {
}
