package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "input question response"; field names are the JSON keys.
 */
public class InputQuestionResponse {
}
