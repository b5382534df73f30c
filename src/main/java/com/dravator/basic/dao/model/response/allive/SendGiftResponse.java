package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "send gift response"; field names are the JSON keys.
 */
public class SendGiftResponse {
}
