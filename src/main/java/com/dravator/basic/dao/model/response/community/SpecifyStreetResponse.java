package com.dravator.basic.dao.model.response.community;

/**
 * Server data "specify street response"; field names are the JSON keys.
 */
public class SpecifyStreetResponse {
}
