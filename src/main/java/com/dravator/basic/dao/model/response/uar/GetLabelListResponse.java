package com.dravator.basic.dao.model.response.uar;

/**
 * Server data "get label list response"; field names are the JSON keys.
 */
public class GetLabelListResponse {
}
