package com.dravator.basic.dao.model.response.news;

/**
 * Server data "praised collected response"; field names are the JSON keys.
 */
public class PraisedCollectedResponse {
}
