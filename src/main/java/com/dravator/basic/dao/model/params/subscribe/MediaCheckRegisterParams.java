package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "media check register params" request; the field names are the keys sent to the server.
 */
public class MediaCheckRegisterParams {
}
