package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "query question detail params" request; the field names are the keys sent to the server.
 */
public class QueryQuestionDetailParams extends BaseParam {
    public String id;
    public String mediaId;
    public String userId;
}
