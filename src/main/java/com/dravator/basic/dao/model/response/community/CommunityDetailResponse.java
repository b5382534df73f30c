package com.dravator.basic.dao.model.response.community;

/**
 * Server data "community detail response"; field names are the JSON keys.
 */
public class CommunityDetailResponse {
}
