package com.dravator.basic.dao.model.response.news;

/**
 * Server data "gz bank dep pd result"; field names are the JSON keys.
 */
public class GzBankDepPdResult {
}
