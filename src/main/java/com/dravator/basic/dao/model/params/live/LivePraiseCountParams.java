package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "live praise count params" request; the field names are the keys sent to the server.
 */
public class LivePraiseCountParams extends BaseParam {
}
