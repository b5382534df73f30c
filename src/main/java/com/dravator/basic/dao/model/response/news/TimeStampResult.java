package com.dravator.basic.dao.model.response.news;

/**
 * Server data "time stamp result"; field names are the JSON keys.
 */
public class TimeStampResult {
}
