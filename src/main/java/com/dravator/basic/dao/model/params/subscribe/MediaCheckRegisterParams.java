package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "media check register params" call; its fields are the JSON keys sent to the server.
 */
public class MediaCheckRegisterParams {
}
