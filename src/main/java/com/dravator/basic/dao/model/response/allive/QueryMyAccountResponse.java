package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "query my account response"; field names are the JSON keys.
 */
public class QueryMyAccountResponse {
}
