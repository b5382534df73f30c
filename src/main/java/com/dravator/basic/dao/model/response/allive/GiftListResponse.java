package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "gift list response"; field names are the JSON keys.
 */
public class GiftListResponse {
}
