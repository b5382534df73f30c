package com.dravator.basic.dao.model.params.allive;

/**
 * Request body of the "finish live params" call; its fields are the JSON keys sent to the server.
 */
public class FinishLiveParams {
}
