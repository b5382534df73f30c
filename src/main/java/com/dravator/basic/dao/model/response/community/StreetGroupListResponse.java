package com.dravator.basic.dao.model.response.community;

/**
 * Server data "street group list response"; field names are the JSON keys.
 */
public class StreetGroupListResponse {
}
