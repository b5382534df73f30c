package com.dravator.basic.dao.model.response.alrecord;

/**
 * Server data "input file response"; field names are the JSON keys.
 */
public class InputFileResponse {
}
