package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "oss config bean"; field names are the JSON keys.
 */
public class OSSConfigBean {
}
