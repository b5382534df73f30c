package com.dravator.basic.dao.model.response.alrecord;

/**
 * Server data "media upload response"; field names are the JSON keys.
 */
public class MediaUploadResponse {
}
