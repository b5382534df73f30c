package com.dravator.basic.dao.model.response.live;

/**
 * Server data "do advance result"; field names are the JSON keys.
 */
public class DoAdvanceResult {
}
