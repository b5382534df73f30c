package com.dravator.basic.dao.model.params.community;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "comment praise params" call; its fields are the JSON keys sent to the server.
 */
public class CommentPraiseParams extends BaseParam {
}
