package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "request live list params" request; the field names are the keys sent to the server.
 */
public class RequestLiveListParams extends BaseParam {
}
