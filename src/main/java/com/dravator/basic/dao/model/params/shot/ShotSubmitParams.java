package com.dravator.basic.dao.model.params.shot;

/**
 * Parameters of the "shot submit params" request; the field names are the keys sent to the server.
 */
public class ShotSubmitParams {
}
