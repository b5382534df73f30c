package com.dravator.basic.dao.model.response.main;

/**
 * Server data "label bean"; field names are the JSON keys.
 */
public class LabelBean {
}
