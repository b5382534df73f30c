package com.dravator.basic.dao.model.response.live;

/**
 * Server data "news live list result"; field names are the JSON keys.
 */
public class NewsLiveListResult {
}
