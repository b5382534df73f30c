package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "check pass param" call; its fields are the JSON keys sent to the server.
 */
public class CheckPassParam extends BaseParam {
}
