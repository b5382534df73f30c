package com.dravator.basic.dao.model.response.allive;

/**
 * Server data "jxxw service url response"; field names are the JSON keys.
 */
public class JxxwServiceUrlResponse {
}
