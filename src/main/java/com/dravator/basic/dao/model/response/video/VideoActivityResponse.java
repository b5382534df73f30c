package com.dravator.basic.dao.model.response.video;

/**
 * Server data "video activity response"; field names are the JSON keys.
 */
public class VideoActivityResponse {
}
