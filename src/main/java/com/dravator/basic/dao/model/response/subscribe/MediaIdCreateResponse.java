package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "media id create response"; field names are the JSON keys.
 */
public class MediaIdCreateResponse {
}
