package com.dravator.basic.dao.model.response.news;

/**
 * Server data "collect list result"; field names are the JSON keys.
 */
public class CollectListResult {
}
