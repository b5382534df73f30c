package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "duo cai bao response"; field names are the JSON keys.
 */
public class DuoCaiBaoResponse {
}
