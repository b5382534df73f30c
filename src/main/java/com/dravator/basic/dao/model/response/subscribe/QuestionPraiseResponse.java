package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "question praise response"; field names are the JSON keys.
 */
public class QuestionPraiseResponse {
}
