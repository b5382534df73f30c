package com.dravator.basic.dao.model.response.main;

/**
 * Server data "app micro data"; field names are the JSON keys.
 */
public class AppMicroData {
}
