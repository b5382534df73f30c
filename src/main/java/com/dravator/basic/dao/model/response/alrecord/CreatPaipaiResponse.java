package com.dravator.basic.dao.model.response.alrecord;

/**
 * Server data "creat paipai response"; field names are the JSON keys.
 */
public class CreatPaipaiResponse {
}
