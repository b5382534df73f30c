package com.dravator.basic.dao.model.params.community;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "request group street list params" request; the field names are the keys sent to the server.
 */
public class RequestGroupStreetListParams extends BaseParam {
}
