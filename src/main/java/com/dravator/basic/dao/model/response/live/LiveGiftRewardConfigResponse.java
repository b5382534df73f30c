package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live gift reward config response"; field names are the JSON keys.
 */
public class LiveGiftRewardConfigResponse {
}
