package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "common params" call; its fields are the JSON keys sent to the server.
 */
public class CommonParams extends BaseParam {
}
