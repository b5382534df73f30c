package com.dravator.basic.dao.model.response.burst;

/**
 * Server data "burst detail result"; field names are the JSON keys.
 */
public class BurstDetailResult {
}
