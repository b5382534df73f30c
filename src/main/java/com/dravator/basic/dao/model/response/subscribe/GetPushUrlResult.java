package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "get push url result"; field names are the JSON keys.
 */
public class GetPushUrlResult {
}
