package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "recharge preset response"; field names are the JSON keys.
 */
public class RechargePresetResponse {
}
