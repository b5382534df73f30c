package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get media info params" request; the field names are the keys sent to the server.
 */
public class GetMediaInfoParams extends BaseParam {
    public String mediaId;
}
