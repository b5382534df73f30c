package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "integral detail response"; field names are the JSON keys.
 */
public class IntegralDetailResponse {
}
