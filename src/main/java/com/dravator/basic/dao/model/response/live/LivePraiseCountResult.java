package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live praise count result"; field names are the JSON keys.
 */
public class LivePraiseCountResult {
}
