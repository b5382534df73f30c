package com.dravator.basic.dao.model.params.txlive;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get live detail params" request; the field names are the keys sent to the server.
 */
public class GetLiveDetailParams extends BaseParam {
}
