package com.dravator.basic.dao.model.response.news;

/**
 * Server data "add comment response"; field names are the JSON keys.
 */
public class AddCommentResponse {
}
