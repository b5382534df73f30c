package com.dravator.basic.dao.model.response.advert;

/**
 * Server data "advert response"; field names are the JSON keys.
 */
public class AdvertResponse {
}
