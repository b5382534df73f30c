package com.dravator.basic.dao.model.response.user;

/**
 * Server data "my account response"; field names are the JSON keys.
 */
public class MyAccountResponse {
}
