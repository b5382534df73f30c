package com.dravator.basic.dao.model.response.live;

/**
 * Server data "news live user sig bean"; field names are the JSON keys.
 */
public class NewsLiveUserSigBean {
}
