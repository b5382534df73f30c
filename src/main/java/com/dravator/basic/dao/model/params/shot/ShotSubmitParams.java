package com.dravator.basic.dao.model.params.shot;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "shot submit params" request; the field names are the keys sent to the server.
 */
public class ShotSubmitParams extends BaseParam {
}
