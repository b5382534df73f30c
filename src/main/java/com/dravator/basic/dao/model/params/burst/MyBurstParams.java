package com.dravator.basic.dao.model.params.burst;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "my burst params" call; its fields are the JSON keys sent to the server.
 */
public class MyBurstParams extends BaseParam {
}
