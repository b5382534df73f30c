package com.dravator.basic.dao.model.response.uar;

/**
 * Server data "get hot search list response"; field names are the JSON keys.
 */
public class GetHotSearchListResponse {
}
