package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "comment praise bean"; field names are the JSON keys.
 */
public class CommentPraiseBean {
}
