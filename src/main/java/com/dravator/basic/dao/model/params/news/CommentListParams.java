package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "comment list params" request; the field names are the keys sent to the server.
 */
public class CommentListParams extends BaseParam {
}
