package com.dravator.basic.dao.model.params.community;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "community list params" call; its fields are the JSON keys sent to the server.
 */
public class CommunityListParams extends BaseParam {
}
