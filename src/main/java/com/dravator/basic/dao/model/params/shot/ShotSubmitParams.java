package com.dravator.basic.dao.model.params.shot;

/**
 * Request body of the "shot submit params" call; its fields are the JSON keys sent to the server.
 */
public class ShotSubmitParams {
}
