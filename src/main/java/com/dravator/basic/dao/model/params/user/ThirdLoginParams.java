package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "third login params" call; its fields are the JSON keys sent to the server.
 */
public class ThirdLoginParams extends BaseParam {
}
