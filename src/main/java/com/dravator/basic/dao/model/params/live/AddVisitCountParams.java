package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "add visit count params" call; its fields are the JSON keys sent to the server.
 */
public class AddVisitCountParams extends BaseParam {
}
