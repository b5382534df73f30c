package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "add media comment params" request; the field names are the keys sent to the server.
 */
public class AddMediaCommentParams extends BaseParam {
}
