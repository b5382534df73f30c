package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "integral task bean"; field names are the JSON keys.
 */
public class IntegralTaskBean {
}
