package com.dravator.basic.dao.model.response.burst;

/**
 * Server data "my burst result"; field names are the JSON keys.
 */
public class MyBurstResult {
}
