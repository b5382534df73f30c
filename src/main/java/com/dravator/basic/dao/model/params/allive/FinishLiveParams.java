package com.dravator.basic.dao.model.params.allive;

/**
 * Parameters of the "finish live params" request; the field names are the keys sent to the server.
 */
public class FinishLiveParams {
}
