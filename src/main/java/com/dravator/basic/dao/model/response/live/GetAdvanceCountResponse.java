package com.dravator.basic.dao.model.response.live;

/**
 * Server data "get advance count response"; field names are the JSON keys.
 */
public class GetAdvanceCountResponse {
}
