package com.dravator.basic.dao.model.response.news;

/**
 * Server data "add integral hz response"; field names are the JSON keys.
 */
public class AddIntegralHZResponse {
}
