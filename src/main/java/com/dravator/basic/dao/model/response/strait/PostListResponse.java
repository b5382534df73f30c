package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "post list response"; field names are the JSON keys.
 */
public class PostListResponse {
}
