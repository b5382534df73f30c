package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "program list result"; field names are the JSON keys.
 */
public class ProgramListResult {
}
