package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "request m comment list params" request; the field names are the keys sent to the server.
 */
public class RequestMCommentListParams extends BaseParam {
}
