package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "sgy home3 city response"; field names are the JSON keys.
 */
public class SGYHome3CityResponse {
}
