package com.dravator.basic.dao.model.response.community;

/**
 * Server data "community list bean"; field names are the JSON keys.
 */
public class CommunityListBean {
}
