package com.dravator.basic.dao.model.response.main;

/**
 * Server data "six shuang result"; field names are the JSON keys.
 */
public class SixShuangResult {
}
