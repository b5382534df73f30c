package com.dravator.basic.dao.model.response.user;

/**
 * Server data "sj activity response"; field names are the JSON keys.
 */
public class SjActivityResponse {
}
